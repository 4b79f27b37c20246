/*
 * Uploads the birthday just before the watched text changes, but only while birthdaySet is false.
 * It formats the activity's selected date as year/month/day into currentUser and passes that user
 * to requestUpdate.
 */
package com.norralio.accesscontrol;

import android.text.Editable;
import android.text.TextWatcher;

class EditUserInfoDateTextWatcher implements TextWatcher
{
	
	final EditUserInfoActivity editUserInfoActivity;
	
	
	
	EditUserInfoDateTextWatcher(EditUserInfoActivity activity)
	{
		editUserInfoActivity = activity;
	}
	
	
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		
	}
	
	
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// The stored month is zero-based, so selectedMonth 2 with selectedDay 5 gives "year/3/5".
		int month = editUserInfoActivity.selectedMonth + 1;
		
		if (editUserInfoActivity.birthdaySet == false)// 日期已经设置
		{
			// 设置日期，并上传服务器
			editUserInfoActivity.currentUser.birthday =
					editUserInfoActivity.selectedYear
							+ "/"
							+ month
							+ "/"
							+ editUserInfoActivity.selectedDay;
			editUserInfoActivity.requestUpdate(editUserInfoActivity.currentUser);
		}
		
	}
	
	
	
	@Override
	public void afterTextChanged(Editable s)
	{
		
		
	}
	

}
