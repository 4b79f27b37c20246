/*
 * Reads the screen's pixel size and density from the context's display metrics; width and height
 * follow the current orientation.
 */
package com.norralio.accesscontrol.helper;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenUtils {

	/** 屏幕宽高（像素），x 为宽，y 为高 */
	public static Point getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	/**
	 * 屏幕高宽比 (height / width). For a portrait screen this equals the width/height of the
	 * landscape camera sizes CameraConfig matches against.
	 */
	public static float getScreenRatio(Context context) {
		Point size = getScreenSize(context);
		// A 1080x1920 portrait screen gives 1920 / 1080 ≈ 1.778.
		return (float) size.y / (float) size.x;
	}

	public static int dpToPx(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * density + 0.5f);
	}
}
