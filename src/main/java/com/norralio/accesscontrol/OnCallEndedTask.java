/*
 * Posted on the UI thread after a disconnect; it schedules FadeOutFinishTask on the activity's
 * handler 200 ms later.
 */
package com.norralio.accesscontrol;

class OnCallEndedTask implements Runnable {
    final CallStateListener callListener;

    OnCallEndedTask(CallStateListener callListener) {
        this.callListener = callListener;
    }

    private void scheduleFinish() {
        callListener.activity.handler.postDelayed(new FadeOutFinishTask(this), 200);
    }

    @Override
    public void run() {
        scheduleFinish();
    }
}
