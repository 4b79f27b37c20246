/*
 * Drives one scroll for CustomGallery: setTargetIndex, called before the animation starts, records
 * each item's start and end offsets, and applyTransformation interpolates between them on every
 * frame through setPosition.
 */
package com.norralio.accesscontrol.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides the three items from where they are to their resting offsets around the target centre.
 * An item that would have to cross the visible area (the one just rebound to the far side) jumps
 * there at once.
 */
class GalleryScrollAnimation extends Animation {
	final CustomGallery gallery;
	private int[] from = new int[3];
	private int[] to = new int[3];

	GalleryScrollAnimation(CustomGallery gallery) {
		this.gallery = gallery;
	}

	public void setTargetIndex(int targetIndex) {
		setDuration(gallery.animationDuration);
		setInterpolator(gallery.interpolator);
		int step = Math.abs(gallery.getOffset(gallery.previousPosition(targetIndex), targetIndex));
		for (int i = 0; i < 3; i++) {
			to[i] = gallery.getOffset(i, targetIndex);
			from[i] = gallery.galleryItems[i].getPosition();
			// With width 300 and a step of 20 the resting offsets are -320, 0 and 320; an item at
			// -320 bound for 320 is 640 away, more than 320, so it jumps.
			if (Math.abs(to[i] - from[i]) > step) {
				from[i] = to[i];
				gallery.galleryItems[i].setPosition(to[i]);
			}
		}
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		for (int i = 0; i < 3; i++) {
			gallery.galleryItems[i].setPosition(
					from[i] + (int) ((to[i] - from[i]) * interpolatedTime));
		}
	}
}
