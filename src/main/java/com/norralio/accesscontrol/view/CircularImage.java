/*
 * Image view whose mask is an anti-aliased black oval filling the view bounds. The mask is handed
 * to MaskImageView through createMask, so the image is clipped to that oval.
 */
package com.norralio.accesscontrol.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskImageView {

	
	
	public CircularImage(Context context) {
		super(context);
	}
	
	public CircularImage(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}


	@Override
	public Bitmap createMask() {
	    // The mask matches the view size, so a square view gives a circle and a 200x100 view gives
	    // an ellipse. A zero width or height makes createBitmap throw.
	    Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Config.ARGB_8888);
	    Canvas canvas = new Canvas(mask);
	    
	    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	    paint.setColor(Color.BLACK);
	    
	    float width = (float) getWidth();
        float height = (float) getHeight();
        

	    canvas.drawOval(new RectF(0, 0, width, height), paint);
	    return mask;
	}

}
