/*
 * Subclasses supply a mask bitmap; onDraw renders the ImageView's normal output into an offscreen
 * bitmap, scales each pixel's alpha by the mask's alpha, and draws the result onto the screen
 * canvas.
 */
package com.norralio.accesscontrol.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按遮罩形状显示图片：图片先画到离屏位图，再用 createMask() 的不透明部分裁剪 (DST_IN)。
 */
public abstract class MaskImageView extends ImageView {

	private Bitmap mask;
	private Bitmap content;
	private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public MaskImageView(Context context) {
		super(context);
		init();
	}

	public MaskImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	/** 遮罩：与控件同大小，不透明处显示图片 */
	public abstract Bitmap createMask();

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (getDrawable() == null || width == 0 || height == 0) {
			return;
		}
		// The mask and the buffer are rebuilt only when the view's size changes, so createMask
		// runs once per size rather than on every frame.
		if (mask == null || mask.getWidth() != width || mask.getHeight() != height) {
			mask = createMask();
			content = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		// The buffer is reused, so it is cleared to transparent first; otherwise pixels from the
		// previous frame would show through.
		content.eraseColor(0);
		Canvas contentCanvas = new Canvas(content);
		// ImageView draws the drawable with its scale type and padding
		super.onDraw(contentCanvas);
		contentCanvas.drawBitmap(mask, 0, 0, maskPaint);
		canvas.drawBitmap(content, 0, 0, null);
	}
}
