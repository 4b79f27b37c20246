/*
 * Confirm button of the hang-up dialog: it disables the hang-up button, stops the playing sound
 * stream, sets doorOpened and the status text, closes the dialog and asks the SDK to end the call.
 */
package com.norralio.accesscontrol;

import android.content.DialogInterface;

import com.hyphenate.chat.EMClient;
import com.norralio.accesscontrol.helper.ActivityStack;

class HangUpClickListener implements DialogInterface.OnClickListener {
    final VideoActivity activity;

    HangUpClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.hangupButton.setEnabled(false);
        if (activity.soundPool != null) {
            activity.soundPool.stop(activity.streamId);
        }
        activity.doorOpened = true;
        activity.statusText.setText("挂断");
        dialog.dismiss();
        try {
            EMClient.getInstance().callManager().endCall();
        } catch (Exception e) {
            e.printStackTrace();
            // Only when endCall throws does this listener close the screen itself, via
            // ActivityStack.
            ActivityStack.getInstance().finishActivity(activity);
        }
    }
}
