/*
 * Validates a date picked as the end of the door-log range. It writes the date to endDateView only
 * when it is neither after today's date nor before the chosen start date; otherwise it shows one
 * of two error toasts and leaves the view unchanged.
 */
package com.norralio.accesscontrol;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final OpenDoorActivity activity;

    EndDateSetListener(OpenDoorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The end fields are stored before any check, so a rejected pick still stays in endYear,
        // endMonth and endDay.
        activity.endYear = year;
        activity.endMonth = monthOfYear;
        activity.endDay = dayOfMonth;
        //判断结束日期是否大于当前日期
        boolean isBig = false;
        if (activity.endYear > activity.year) isBig = true;
        else if (activity.endYear == activity.year) {
            // month is one-based, endMonth zero-based as the picker gives it
            if (activity.month - 1 == activity.endMonth) {
                // Same month: only a later day counts as after today, so today itself is accepted.
                if (activity.endDay > activity.day) isBig = true;
            } else {
                if (activity.month - 1 < activity.endMonth) isBig = true;
            }
        }
        //判断结束日期是否小于开始日期
        boolean isSmall = false;
        // Compares against the start date.
        if (year < activity.startYear) {
            isSmall = true;
        } else if (year == activity.startYear) {
            if (monthOfYear < activity.startMonth) {
                isSmall = true;
            } else if (monthOfYear == activity.startMonth) {
                if (dayOfMonth < activity.startDay) {
                    isSmall = true;
                }
            }
        }
        // 0 accepts, 1 means after today, 2 means before the start; the before-start check wins
        // when both hold.
        int state = 0;
        if (isSmall) {
            state = 2;
        } else if (isBig) {
            state = 1;
        }
        if (state == 0) {
            // Written as year-(month+1)-day without zero padding, e.g. picker month index 0 and
            // day 5 are written as 1 and 5.
            activity.endDateView.setText(new StringBuilder()
                    .append(activity.endYear).append("-")
                    .append(activity.endMonth + 1).append("-")
                    .append(activity.endDay).toString());
        } else if (state == 1) {
            Toast.makeText(activity, activity.getString(R.string.selectstoptime_error), Toast.LENGTH_SHORT).show();
        } else if (state == 2) {
            Toast.makeText(activity, activity.getString(R.string.selectstartime_error), Toast.LENGTH_SHORT).show();
        }
    }
}
