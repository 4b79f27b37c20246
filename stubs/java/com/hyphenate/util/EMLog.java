// Stand-in for com.hyphenate.util.EMLog of the Hyphenate (Easemob) chat/call cloud SDK: its log
// helper, here straight to android.util.Log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
