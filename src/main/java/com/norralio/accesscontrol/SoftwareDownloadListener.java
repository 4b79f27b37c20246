/*
 * Update button of the about screen's dialog: it starts SoftwareService with the download url and
 * a name, then closes the dialog.
 */
package com.norralio.accesscontrol;

import android.content.DialogInterface;
import android.content.Intent;

import com.norralio.accesscontrol.service.SoftwareService;

class SoftwareDownloadListener implements DialogInterface.OnClickListener {
    private final String url;
    final AboutWeActivity activity;

    SoftwareDownloadListener(AboutWeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setClass(activity, SoftwareService.class);
        // The name extra holds the int resource id, not the resolved text.
        intent.putExtra("name", R.string.software_name);
        intent.putExtra("url", url);
        activity.startService(intent);
        dialog.dismiss();
    }
}
