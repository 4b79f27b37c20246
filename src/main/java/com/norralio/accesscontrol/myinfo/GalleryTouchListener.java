/*
 * Records where each touch gesture starts in the fragment's downX and downY, then passes every
 * event on to the gallery.
 */
package com.norralio.accesscontrol.myinfo;

import android.view.MotionEvent;
import android.view.View;

class GalleryTouchListener implements View.OnTouchListener {
	final MainFragment outer;

	GalleryTouchListener(MainFragment mainfragment) {
		outer=mainfragment;
	}

	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			outer.downX = event.getX();
			outer.downY = event.getY();
		}
		// The gallery's own result decides whether the event is consumed, so its scrolling keeps
		// working.
		return outer.gallery.onTouchEvent(event);
	}
}
