/*
 * Reacts to the door-log filter spinner. Every selection reads the current start and end dates
 * from their views, clears the shown log list and reloads records with a uid filter. The chosen
 * filter is kept in selectedIndex so ReloadRecordsTask can repeat the same query later.
 */
package com.norralio.accesscontrol;

import android.view.View;
import android.widget.AdapterView;

import com.norralio.accesscontrol.model.UserInfo;

import java.util.ArrayList;

class DoorSelectListener implements AdapterView.OnItemSelectedListener {
    final OpenDoorActivity activity;

    DoorSelectListener(OpenDoorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        String startDate = activity.startDateView.getText().toString();
        String endDate = activity.endDateView.getText().toString();
        // Position 0 means no filter, position 1 filters on "0", and position 2 and above use
        // familyList[position - 2].uid.
        switch (position) {
            case 0:
                // -1 marks no filter; ReloadRecordsTask turns any negative value into the empty
                // filter string.
                activity.selectedIndex = -1;
                activity.logAdapter.clear();
                activity.logList = new ArrayList<>();
                activity.loadOpenLog(startDate, endDate, "");
                break;
            case 1:
                activity.selectedIndex = 0;
                activity.logAdapter.clear();
                activity.logList = new ArrayList<>();
                activity.loadOpenLog(startDate, endDate, "0");
                break;
            default:
                activity.logAdapter.clear();
                // Example: position 3 picks familyList entry 1 and stores its uid, so a later
                // reload passes that uid as text.
                activity.selectedIndex = ((UserInfo) activity.familyList.get(position - 2)).uid;
                activity.logList = new ArrayList<>();
                activity.loadOpenLog(startDate, endDate, ((UserInfo) activity.familyList.get(position - 2)).uid + "");
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView view) {

    }
}
