/*
 * Button listener for a dialog on the about screen that only closes the dialog, whereas
 * SoftwareDownloadListener also starts the download service.
 */
package com.norralio.accesscontrol;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AboutWeActivity activity;

    DismissClickListener(AboutWeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
