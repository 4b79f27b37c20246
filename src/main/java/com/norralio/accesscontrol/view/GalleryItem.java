/*
 * Wraps one of the gallery's three slots: setIndex and refresh pull the adapter's view for index
 * into the parent, passing the old view as convertView, while setPosition and layout move it
 * horizontally through translationX and keep left so that a later view swap lands in the same
 * place.
 */
package com.norralio.accesscontrol.view;

import android.view.View;
import android.widget.FrameLayout;

/**
 * One of the gallery's three child views. It shows adapter item index and sits at a horizontal
 * offset (translationX) from the gallery's left edge: 0 in the middle, one width plus a step to
 * either side otherwise (see CustomGallery.getOffset).
 */
class GalleryItem {
	final CustomGallery gallery;
	/** 在 galleryItems 中的位置 0-2 */
	final int id;
	final CustomGallery parent;

	int index = -1;
	View view;
	private int left = 0;

	GalleryItem(CustomGallery gallery, int id, CustomGallery parent) {
		this.gallery = gallery;
		this.id = id;
		this.parent = parent;
	}

	void setIndex(int index) {
		this.index = index;
		refresh();
	}

	/** 从适配器重新取得第 index 项的视图 */
	void refresh() {
		// An index outside the adapter's range, such as the starting -1, leaves the current view
		// as it is.
		if (gallery.adapter == null || index < 0 || index >= gallery.adapter.getCount()) {
			return;
		}
		View newView = gallery.adapter.getView(index, view, parent);
		// the adapter may hand Gallery params; this FrameLayout measures with its own
		if (!(newView.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
			newView.setLayoutParams(new FrameLayout.LayoutParams(newView.getLayoutParams()));
		}
		// Only a new view object is swapped in; when the adapter hands back the view it was
		// passed, that view stays in the parent.
		if (newView != view) {
			if (view != null) {
				parent.removeView(view);
			}
			view = newView;
			parent.addView(view);
		}
		view.setTranslationX(left);
	}

	/** 放到相对 centerIndex 的初始位置，再加上 dx、dy */
	void layout(int dx, int dy, int centerIndex) {
		setPosition(gallery.getOffset(id, centerIndex) + dx);
		if (view != null) {
			view.setTranslationY(dy);
		}
	}

	void setPosition(int left) {
		this.left = left;
		if (view != null) {
			view.setTranslationX(left);
		}
	}

	/** 当前左边距 */
	int getPosition() {
		return left;
	}
}
