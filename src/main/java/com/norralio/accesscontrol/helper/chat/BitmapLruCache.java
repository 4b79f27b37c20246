/*
 * maxSize is counted in bytes, not entries.
 */
package com.norralio.accesscontrol.helper.chat;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * ImageCache's memory cache: sized by the bytes each bitmap holds.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

	final ImageCache imageCache;

	BitmapLruCache(ImageCache imageCache, int maxSize) {
		super(maxSize);
		this.imageCache = imageCache;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// A 100x100 ARGB_8888 bitmap has 400 row bytes, so it costs 400 * 100 = 40000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
