/*
 * Redraws the banner position indicator whenever the gallery selection changes. ImageHelper builds
 * the indicator from the banner URL count and the newly selected index.
 */
package com.norralio.accesscontrol.myinfo;

import android.graphics.Bitmap;

import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.helper.image.ImageHelper;
import com.norralio.accesscontrol.view.OnItemChangedListener;

class GalleryChangeListener implements OnItemChangedListener {
	final MainFragment outer;

	GalleryChangeListener(MainFragment mainfragment) {
		outer=mainfragment;
	}

	public void onItemChanged(int selectedIndex) {
		
		// Uses the same arguments as showBanners uses for index 0, so the indicator looks the same
		// before and after the first swipe.
		Bitmap bitmap = ImageHelper.getInstance().getBannerBitmap(
				outer.bannerUrls.size(), selectedIndex, outer.getActivity(),
				R.drawable.circle_left_small,
				R.drawable.circle_light_small, 28);
		outer.bannerImage.setImageBitmap(bitmap);
	}
}
