/*
 * Handles the start-date picker for the door-log range. It updates startDateView only when the
 * picked year is earlier than the current one, or when the year is the same and the pick passes
 * the month test below.
 */
package com.norralio.accesscontrol;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Keeps the picked start date in startYear, startMonth and startDay.
 */
class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final OpenDoorActivity activity;

    StartDateSetListener(OpenDoorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.startYear = year;
        activity.startMonth = monthOfYear;
        activity.startDay = dayOfMonth;
        // A later year returns with the view unchanged, though the start fields already hold the
        // pick.
        if (activity.startYear > activity.year)
            return;
        else if (activity.startYear == activity.year) {
            // Together these tests mean month > startMonth: with month 5, index 4 is shown and
            // index 5 is not; the day is not checked.
            if (activity.month != activity.startMonth && activity.month >= activity.startMonth) {
                activity.startDateView.setText(new StringBuilder().append(activity.startYear).append("-")
                        .append((activity.startMonth + 1)).append("-").append(activity.startDay).toString());
            }
        } else {
            activity.startDateView.setText(new StringBuilder().append(activity.startYear).append("-")
                    .append((activity.startMonth + 1)).append("-").append(activity.startDay).toString());
        }
    }
}
