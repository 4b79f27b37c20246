package com.norralio.accesscontrol;

import android.os.Message;
import android.util.Log;

import com.norralio.accesscontrol.helper.CommonUtils;

/**
 * Polls the temp file every 500 ms until one bitmap decodes, then shows it and stops; it also
 * stops once activity.receiving is cleared.
 */
class VideoFrameLoader implements Runnable {
    final VideoActivity activity;

    VideoFrameLoader(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.receiving) {
            Log.e(activity.logTag, "视频发过来的图片---------" + "file://" + activity.tempFilePath);

            activity.bitmap = CommonUtils.getInstance().downloadBitmap("file://" + activity.tempFilePath);
            Log.e(activity.logTag, "视频发过来的图片bitmap---------" + activity.bitmap);
            if (activity.bitmap != null) {
                activity.bitmap = VideoActivity.rotateAndMirror(activity.bitmap, 90.0f);
                Message message = new Message();
                message.what = 1;
                message.obj = activity.bitmap;
                activity.callHandler.sendMessage(message);
            }
            // Sleeping blocks, so this must not run on the UI thread; an interrupt is only printed
            // and polling goes on.
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The exit comes after the sleep, so a shown picture still costs one 500 ms wait.
            if (activity.bitmap != null)
                break;
        }
    }
}
