/*
 * Runs on the UI thread once a call is accepted: it stops the ringing sound stream, turns on the
 * speakerphone, sets answered, shows the in-call text and records callState as NORMAL.
 */
package com.norralio.accesscontrol;

import android.util.Log;

class OnCallConnectedTask implements Runnable {
    final CallStateListener callListener;

    OnCallConnectedTask(CallStateListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void run() {
        Log.e("zzz", "" + callListener.activity.soundPool);
        Log.e("zzz", callListener.activity.streamId + "");
        // The stop is guarded so an exception from soundPool still lets the remaining steps run.
        try {
            if (callListener.activity.soundPool != null) {
                callListener.activity.soundPool.stop(callListener.activity.streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callListener.activity.enableSpeakerphone();
        callListener.activity.answered = true;
        callListener.activity.statusText.setText("通话中...");
        callListener.activity.callState = CallStatus.NORMAL;
    }
}
