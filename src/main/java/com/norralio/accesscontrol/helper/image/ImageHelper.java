/*
 * Lazily created singleton whose only job is to paint page-indicator dots into a fresh ARGB_8888
 * bitmap.
 */
package com.norralio.accesscontrol.helper.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class ImageHelper {

	private static ImageHelper instance = null;

	private ImageHelper() {
	}

	public static synchronized ImageHelper getInstance() {
		if (instance == null) {
			instance = new ImageHelper();
		}
		return instance;
	}

	/**
	 * 轮播图的页码圆点：count 个圆点排成一行，第 selectedIndex 个用 selectedRes 画，其余用
	 * normalRes，相邻圆点间隔 spacing 像素。
	 */
	public Bitmap getBannerBitmap(int count, int selectedIndex, Context context,
			int normalRes, int selectedRes, int spacing) {
		Drawable normal = context.getResources().getDrawable(normalRes);
		Drawable selected = context.getResources().getDrawable(selectedRes);
		// Each slot is as large as the larger of the two drawables and at least 1 px, so both
		// states fit the same cell.
		int dotWidth = Math.max(1, Math.max(normal.getIntrinsicWidth(), selected.getIntrinsicWidth()));
		int dotHeight = Math.max(1, Math.max(normal.getIntrinsicHeight(), selected.getIntrinsicHeight()));

		// With count 3, 10 px dots and spacing 5, the width is 3*10 + 2*5 = 40. A count of 0 would
		// give -5, which is clamped to 1 px.
		int width = Math.max(1, count * dotWidth + (count - 1) * spacing);
		Bitmap bitmap = Bitmap.createBitmap(width, dotHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < count; i++) {
			// A selectedIndex outside 0..count-1 draws every dot with the normal drawable.
			Drawable dot = (i == selectedIndex) ? selected : normal;
			// Dots start at 0, 15 and 30 in the example above.
			int left = i * (dotWidth + spacing);
			dot.setBounds(left, 0, left + dotWidth, dotHeight);
			dot.draw(canvas);
		}
		return bitmap;
	}
}
