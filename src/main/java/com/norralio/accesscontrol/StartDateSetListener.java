package com.norralio.accesscontrol;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Keeps the picked start date in pageCount, currentPage and totalCount as year, month and day.
 */
class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final OpenDoorActivity activity;

    StartDateSetListener(OpenDoorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.pageCount = year;
        activity.currentPage = monthOfYear;
        activity.totalCount = dayOfMonth;
        // A year after activity.year is ignored; any earlier year is always written.
        if (activity.pageCount > activity.year)
            return;
        else if (activity.pageCount == activity.year) {
            if (activity.month != activity.currentPage && activity.month >= activity.currentPage) {
                // monthOfYear is zero-based, so 1 is added: 2020, month 2, day 5 is written as
                // "2020-3-5", without zero padding.
                activity.startDateView.setText(new StringBuilder().append(activity.pageCount).append("-")
                        .append((activity.currentPage + 1)).append("-").append(activity.totalCount).toString());
            }
        } else {
            activity.startDateView.setText(new StringBuilder().append(activity.pageCount).append("-")
                    .append((activity.currentPage + 1)).append("-").append(activity.totalCount).toString());
        }
    }
}
