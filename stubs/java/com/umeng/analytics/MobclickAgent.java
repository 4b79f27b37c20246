// Stand-in for com.umeng.analytics.MobclickAgent of the Umeng analytics SDK (an outside analytics
// service): it only logs the events and page pauses/resumes.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, "event " + eventId);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "pause " + (context == null ? null : context.getClass().getSimpleName()));
	}

	public static void onResume(Context context) {
		Log.d(TAG, "resume " + (context == null ? null : context.getClass().getSimpleName()));
	}
}
