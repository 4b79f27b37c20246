/*
 * Process-wide bitmap cache keyed by string, shared through a synchronized lazy singleton.
 */
package com.norralio.accesscontrol.helper.chat;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ImageCache {
	private static ImageCache instance = null;
	private LruCache<String, Bitmap> cache = null;
	private ImageCache() {
		// One eighth of the maximum heap in bytes is passed as the cache capacity.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new BitmapLruCache(this, maxMemory);
	}
	public synchronized static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}
	public Bitmap cacheBitmap(String key, Bitmap bitmap) {
		// Returns the bitmap previously stored under this key, or null if there was none.
		return cache.put(key, bitmap);
	}

	
}
