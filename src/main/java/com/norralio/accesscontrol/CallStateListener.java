/*
 * Turns SDK call-state callbacks for the video screen into UI work: each handled state posts a
 * small Runnable through the activity's runOnUiThread, so status text and call fields change on
 * the UI thread. CONNECTING and CONNECTED only change the text, and ACCEPTED runs
 * OnCallConnectedTask. DISCONNNECTED silences the ringtone and vibrator here, then posts
 * OnCallEndedTask, which closes the screen. Other states fall to default and are ignored.
 */
package com.norralio.accesscontrol;

import android.util.Log;

import com.hyphenate.chat.EMCallStateChangeListener;

class CallStateListener implements EMCallStateChangeListener {
    final VideoActivity activity;

    CallStateListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(CallState callState, CallError error) {
        switch (callState) {
            // 正在连接对方
            case CONNECTING:
                Log.e("zzz", "正在连接对方~~~~");
                activity.runOnUiThread(new SetConnectingTextTask(this));
                break;
            // 双方已经建立连接
            case CONNECTED:
                Log.e("zzz", "双方已经建立连接~~~~");
                activity.runOnUiThread(new SetConnectedTextTask(this));
                break;

            // 电话接通成功
            case ACCEPTED:
                Log.e("zzz", "电话接通成功~~~~");
                activity.runOnUiThread(new OnCallConnectedTask(this));
                break;
            //电话断了
            case DISCONNNECTED:
                Log.e("zzz", "电话断了");
                if (activity.ringtone != null) {
                    activity.ringtone.stop();
                }
                if (activity.vibrator != null) {
                    activity.vibrator.cancel();
                }
                activity.runOnUiThread(new OnCallEndedTask(this));
                break;
            default:
                break;
        }
    }
}
