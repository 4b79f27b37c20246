/*
 * Rotates a bitmap by any angle into a new filtered bitmap, leaving the source unchanged.
 */
package com.norralio.accesscontrol.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapRotator {

	/**
	 * 旋转图片
	 * 
	 * @param bitmap
	 * @param degrees 顺时针角度
	 * @return 旋转后的新图片
	 */
	public static Bitmap rotate(Bitmap bitmap, float degrees) {
		Matrix matrix = new Matrix();
		// createBitmap sizes the result to the rotated bounds, so a 640x480 bitmap turned 90
		// degrees comes back 480x640.
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}
}
