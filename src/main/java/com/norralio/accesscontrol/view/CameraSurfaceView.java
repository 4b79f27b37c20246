/*
 * A SurfaceView that fetches its SurfaceHolder once at construction and always hands out that same
 * holder, so callers can add surface callbacks and attach a camera preview to it.
 */
package com.norralio.accesscontrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 相机预览控件
 */
public class CameraSurfaceView extends SurfaceView {

	private SurfaceHolder surfaceHolder;

	public CameraSurfaceView(Context context) {
		super(context);
		surfaceHolder = getHolder();
	}

	public CameraSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		surfaceHolder = getHolder();
	}

	public SurfaceHolder getSurfaceHolder() {
		return surfaceHolder;
	}
}
