/*
 * Update button of the welcome screen's version dialog: it starts SoftwareService with the url and
 * the name's resource id, closes the dialog, then moves on to the login step after one second.
 */
package com.norralio.accesscontrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.norralio.accesscontrol.service.SoftwareService;

class UpdateClickListener implements DialogInterface.OnClickListener {
    private final String url;
    final WelcomeActivity activity;

    UpdateClickListener(WelcomeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setClass(activity, SoftwareService.class);
        intent.putExtra("name", R.string.software_name);
        intent.putExtra("url", url);
        activity.startService(intent);
        dialog.dismiss();
        // A fresh Handler is used, so the activity's onPause clearing of its own handler does not
        // cancel this post.
        new Handler().postDelayed(new WelcomeToLoginTask(activity), 1000);
    }
}
