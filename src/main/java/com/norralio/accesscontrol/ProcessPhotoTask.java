package com.norralio.accesscontrol;

import android.util.DisplayMetrics;

import com.hyphenate.util.ImageUtils;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.chat.ImageCache;

import java.io.File;

/**
 * Moves the temp photo to Constants.imagePath, decodes it scaled to the screen, caches it and
 * shows it turned like VideoFrameLoader does (the move takes the temp file from that loader).
 */
class ProcessPhotoTask implements Runnable {
    final ImageDownloadCallback holder;

    ProcessPhotoTask(ImageDownloadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        //按屏幕尺寸压缩图片并缓存
        new File(holder.activity.tempFilePath).renameTo(new File(Constants.imagePath));

        DisplayMetrics dm = new DisplayMetrics();
        // Screen size comes from the top activity on ActivityStack, so the stack must not be empty
        // here.
        ActivityStack.getInstance().peek().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int	screenWidth = dm.widthPixels;
        int	screenHeight = dm.heightPixels;
        holder.activity.bitmap = ImageUtils.decodeScaleImage(Constants.imagePath, screenWidth, screenHeight);
        // A failed decode leaves bitmap null and nothing is cached; the cache key is the same
        // path.
        if (holder.activity.bitmap != null){
            //缓存
            ImageCache.getInstance().cacheBitmap(Constants.imagePath, holder.activity.bitmap);
            holder.activity.callHandler.obtainMessage(1, VideoActivity.rotateAndMirror(holder.activity.bitmap, 90.0f)).sendToTarget();
        }
    }
}
