/*
 * Cancel button of the user delete dialog: it dismisses the dialog without deleting, unlike
 * ConfirmDeleteListener.
 */
package com.norralio.accesscontrol;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ShowUserInfoActivity activity;

    CancelClickListener(ShowUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
