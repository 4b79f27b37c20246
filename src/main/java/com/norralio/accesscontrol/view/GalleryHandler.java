/*
 * Runs on the main looper, so AutoScrollTask's ticks from its background thread become scrollLeft
 * calls on the UI thread, where the gallery's views may be touched.
 */
package com.norralio.accesscontrol.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.Animation;

/**
 * Receives AutoScrollTask's ticks on the main thread and moves to the next picture unless the
 * user is dragging or a scroll animation is still running.
 */
class GalleryHandler extends Handler {
	final CustomGallery gallery;

	GalleryHandler(CustomGallery gallery) {
		super(Looper.getMainLooper());
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message msg) {
		// A pending drag, snap or adjustment, or any positive moveCount, drops the tick rather
		// than queueing it for later.
		if (!gallery.autoMove || gallery.moveCount > 0 || gallery.snapPending || gallery.adjusting) {
			return;
		}
		Animation animation = gallery.getAnimation();
		if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
			return;
		}
		gallery.scrollLeft();
	}
}
