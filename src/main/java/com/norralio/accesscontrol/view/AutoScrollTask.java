/*
 * Runs on a background thread and, every autoDistanceTime seconds, sends message 0 to the
 * gallery's handler while autoMove is set, so GalleryHandler does the scrolling on the main
 * thread; an interrupt during the sleep ends the loop.
 */
package com.norralio.accesscontrol.view;

import android.app.Activity;
import android.content.Context;

/**
 * 自动轮播线程：每 autoDistanceTime 秒通知一次 handler。
 * Ends when the gallery, once shown, leaves its window or its activity is finishing.
 */
class AutoScrollTask implements Runnable {
	final CustomGallery gallery;

	AutoScrollTask(CustomGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		// Stays false until the gallery is first seen attached, so a gallery not yet shown keeps
		// the loop waiting instead of ending it.
		boolean attached = false;
		while (true) {
			try {
				Thread.sleep(gallery.autoDistanceTime * 1000L);
			} catch (InterruptedException e) {
				return;
			}
			if (gallery.isAttachedToWindow()) {
				attached = true;
			} else if (attached) {
				return;
			}
			Context context = gallery.getContext();
			if (context instanceof Activity && ((Activity) context).isFinishing()) {
				return;
			}
			if (gallery.autoMove) {
				gallery.handler.sendEmptyMessage(0);
			}
		}
	}
}
