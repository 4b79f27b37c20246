/*
 * A click on the view it is attached to closes the image screen, finishing it through the
 * ActivityStack helper.
 */
package com.norralio.accesscontrol;

import android.view.View;

import com.norralio.accesscontrol.helper.ActivityStack;

class ShowImageClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    ShowImageClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityStack.getInstance().finishActivity(activity);
    }
}
