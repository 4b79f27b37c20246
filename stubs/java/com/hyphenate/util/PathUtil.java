// Stand-in for com.hyphenate.util.PathUtil of the Hyphenate (Easemob) chat/call cloud SDK: where
// the SDK keeps chat pictures (the app's external files dir, else a temp dir).
package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {

	private static final PathUtil instance = new PathUtil();

	public static PathUtil getInstance() {
		return instance;
	}

	public File getImagePath() {
		Context context = EMClient.getInstance().getContext();
		File base = context != null ? context.getExternalFilesDir(null) : null;
		if (base == null) {
			base = new File(System.getProperty("java.io.tmpdir"), "hyphenate");
		}
		File dir = new File(base, "image");
		dir.mkdirs();
		return dir;
	}
}
