package com.norralio.accesscontrol.helper.chat;

import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

public class ChatImageUtils extends ImageUtils {
    public static String getThumbnailPath(String path) {
        String f = path.substring(path.lastIndexOf("/") + 1, path.length());
        String thum = (PathUtil.getInstance().getImagePath()) + "/" + "th" + f;

        EMLog.d("msg", "thum image path:" + thum);
        return thum;
    }
}
