/*
 * Dialog button listener for the video screen whose click only dismisses the dialog, leaving the
 * call and its state as they were.
 */
package com.norralio.accesscontrol;

import android.content.DialogInterface;

class CancelCallClickListener implements DialogInterface.OnClickListener {
    final VideoActivity activity;

    CancelCallClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
