/*
 * Fades the video screen's root layout to transparent over 800 ms and calls finish() in the same
 * run, without waiting for the fade; OnCallEndedTask posts it.
 */
package com.norralio.accesscontrol;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeOutFinishTask implements Runnable {
    final OnCallEndedTask task;

    FadeOutFinishTask(OnCallEndedTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(800);
        task.callListener.activity.rootLayout.startAnimation(animation);
        task.callListener.activity.finish();
    }
}
