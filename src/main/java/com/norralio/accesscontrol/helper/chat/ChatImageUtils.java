/*
 * Derives thumbnail file paths inside the chat SDK's image directory.
 */
package com.norralio.accesscontrol.helper.chat;

import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

public class ChatImageUtils extends ImageUtils {
    public static String getThumbnailPath(String path) {
        // Keeps only the part after the last slash and prefixes it with "th". For example,
        // ".../a/b.jpg" becomes "<imageDir>/thb.jpg".
        String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
        String thumbPath = (PathUtil.getInstance().getImagePath()) + "/" + "th" + fileName;

        EMLog.d("msg", "thum image path:" + thumbPath);
        return thumbPath;
    }
}
