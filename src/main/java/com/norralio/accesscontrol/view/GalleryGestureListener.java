/*
 * Receives touch gestures for CustomGallery: onScroll shifts all three GalleryItems by the drag
 * distance and marks the gallery busy so GalleryHandler skips auto-scroll ticks, while onFling
 * passes the move to the gallery's own scroll methods to finish it.
 */
package com.norralio.accesscontrol.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drags the three items with the finger; a fling finishes the move in its direction. A picture
 * dragged left brings in the item on the right (CustomGallery's previous one), hence scrollRight.
 */
class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CustomGallery gallery;

	GalleryGestureListener(CustomGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// true, so the gallery keeps receiving the gesture
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// With no adapter, or while scrolling is off, the gesture is not consumed and the items
		// stay where they are.
		if (!gallery.scrollable || gallery.adapter == null) {
			return false;
		}
		for (int i = 0; i < 3; i++) {
			GalleryItem item = gallery.galleryItems[i];
			// distanceX is the previous x minus the new x, so a 15 px drag to the left gives 15
			// and every item's offset drops by 15.
			item.setPosition(item.getPosition() - (int) distanceX);
		}
		gallery.moveCount++;
		gallery.lastScrollTime = System.currentTimeMillis();
		gallery.snapPending = true;
		gallery.adjusting = true;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (!gallery.scrollable || gallery.adapter == null) {
			return false;
		}
		gallery.scrollVelocity = velocityX;
		if (Math.abs(velocityX) < Math.abs(velocityY)) {
			// mostly vertical: settle by how far it was dragged
			gallery.adjustDirection();
			gallery.scrollToTarget();
		} else if (velocityX < 0) {
			gallery.scrollRight();
		} else {
			gallery.scrollLeft();
		}
		return true;
	}
}
