/*
 * Confirm button of the user delete dialog: it asks the activity to delete the user whose id it
 * keeps in userId, then dismisses the dialog.
 */
package com.norralio.accesscontrol;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final ShowUserInfoActivity activity;

    ConfirmDeleteListener(ShowUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.deleteUser(this.activity.userId);
        dialog.dismiss();
    }
}
