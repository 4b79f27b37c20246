// Stand-in for com.hyphenate.media.EMOppositeSurfaceView of the Hyphenate (Easemob) chat/call
// cloud SDK: the view showing the caller's video during a call (no stream behind it here).
package com.hyphenate.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class EMOppositeSurfaceView extends SurfaceView {

	public EMOppositeSurfaceView(Context context) {
		super(context);
	}

	public EMOppositeSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
