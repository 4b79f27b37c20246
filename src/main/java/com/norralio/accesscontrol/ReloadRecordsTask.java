/*
 * Reruns the door-log query with the dates now in the two views and the filter left in
 * selectedIndex: a negative value sends an empty filter, and 0 or a uid is sent as text.
 */
package com.norralio.accesscontrol;

class ReloadRecordsTask implements Runnable {
    final OpenDoorActivity activity;

    ReloadRecordsTask(OpenDoorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String startTime = activity.startDateView.getText().toString();
        String stopTime = activity.endDateView.getText().toString();
        if (activity.selectedIndex < 0)
            activity.loadOpenLog(startTime, stopTime, "");
        else
            activity.loadOpenLog(startTime, stopTime, activity.selectedIndex + "");
    }
}
