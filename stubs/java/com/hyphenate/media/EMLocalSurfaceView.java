// Stand-in for com.hyphenate.media.EMLocalSurfaceView of the Hyphenate (Easemob) chat/call cloud
// SDK: the view showing the local camera during a video call (no camera behind it here).
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class EMLocalSurfaceView extends SurfaceView {

	public EMLocalSurfaceView(Context context) {
		super(context);
	}

	public EMLocalSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
