// Stand-in for com.hyphenate.util.ImageUtils of the Hyphenate (Easemob) chat/call cloud SDK:
// decodes a picture file scaled down to fit a size.
package com.hyphenate.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

	/** The file's picture, sub-sampled (inSampleSize) to about width x height; null if it can't be decoded. */
	public static Bitmap decodeScaleImage(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		if (options.outWidth > 0 && options.outHeight > 0 && width > 0 && height > 0) {
			while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
				sampleSize *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
