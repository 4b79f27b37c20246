/*
 * Downloads the avatar from url into activity.avatarBitmap, then sends what 0 to avatarHandler;
 * the field is set before sending, so ImageHandler reads the finished result.
 */
package com.norralio.accesscontrol;

import android.os.Message;

import com.norralio.accesscontrol.helper.CommonUtils;

class LoadImageTask implements Runnable {
    private final String url;
    final ShowUserInfoActivity activity;

    LoadImageTask(ShowUserInfoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        activity.avatarBitmap = CommonUtils.getInstance().downloadBitmap(url);
        Message msg = new Message();
        msg.what = 0;
        activity.avatarHandler.sendMessage(msg);
    }
}
