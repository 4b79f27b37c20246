/*
 * Shows a Bitmap carried in a what == 1 message in the video screen's avatarView; other message
 * codes do nothing. The no-argument Handler constructor binds it to the creating thread's Looper,
 * where handleMessage then runs.
 */
package com.norralio.accesscontrol;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

@SuppressLint("HandlerLeak")
class ImageDisplayHandler extends Handler {
    final VideoActivity activity;

    ImageDisplayHandler(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
			{
				Log.e(activity.logTag, "检测到图片");
				// obj must be a non-null Bitmap; null would throw at the toString call below.
				Bitmap frame = (Bitmap) msg.obj;
				Log.e(activity.logTag, "-----"+frame.toString());
				activity.avatarView.setImageBitmap(frame);
			}
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
