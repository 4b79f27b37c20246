/*
 * Handles a birth date picked in a date dialog. It stores the picked year, month and day on the
 * activity. Only when the date passes a check against the activity's own year and month does it
 * clear birthdaySet and write the date into birthdayLabel.
 */
package com.norralio.accesscontrol;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EditUserInfoDateSetListener implements DatePickerDialog.OnDateSetListener
{
	
	final EditUserInfoActivity editUserInfoActivity;
	
	
	
	EditUserInfoDateSetListener(EditUserInfoActivity activity)
	{
		editUserInfoActivity = activity;
	}
	
	
	
	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day)
	{
		// 获取取到选择的日期
		editUserInfoActivity.selectedYear = year;
		// These are stored before the check, so a rejected pick still changes the selected fields.
		editUserInfoActivity.selectedMonth = month;
		editUserInfoActivity.selectedDay = day;
		
		// The picker's month is zero-based, so a selectedMonth of 2 is shown as 3.
		int selectMonth = editUserInfoActivity.selectedMonth + 1;
		
		// 检验出生日期是否在当前日期之后,只能在当天之前
		if (editUserInfoActivity.selectedYear <= editUserInfoActivity.year)
		{
			// An earlier year is accepted outright. A later year fails the outer check, so nothing
			// is shown.
			if (editUserInfoActivity.selectedYear == editUserInfoActivity.year)
			{
				// In the same year, only a month before the activity's month is accepted. With
				// month 5, picking 4 is shown, while picking 5 or 6 returns and shows nothing.
				if (editUserInfoActivity.month == editUserInfoActivity.selectedMonth
						|| editUserInfoActivity.month < editUserInfoActivity.selectedMonth)
					return;
				else
				{
					// EditUserInfoDateTextWatcher uploads the birthday only while birthdaySet is
					// false, so the flag is cleared before the label text is set.
					editUserInfoActivity.birthdaySet = false;
					// 设置用户生日
					editUserInfoActivity.birthdayLabel
							.setText(editUserInfoActivity.selectedYear
									+ editUserInfoActivity.getString(R.string.birthday_year)
									+ selectMonth
									+ editUserInfoActivity.getString(R.string.birthday_month)
									+ editUserInfoActivity.selectedDay
									+ editUserInfoActivity.getString(R.string.birthday_day));
				}
			}
			else
			{
				editUserInfoActivity.birthdaySet = false;
				// 设置用户生日
				editUserInfoActivity.birthdayLabel
						.setText(editUserInfoActivity.selectedYear
								+ editUserInfoActivity.getString(R.string.birthday_year)
								+ selectMonth
								+ editUserInfoActivity.getString(R.string.birthday_month)
								+ editUserInfoActivity.selectedDay
								+ editUserInfoActivity.getString(R.string.birthday_day));
			}
		}
	}
	

}
