/*
 * Carousel that shows any number of adapter pages through three GalleryItem views used as a ring.
 * centerIndex names the visible item, and the other two are bound to the neighbouring pages.
 * Swipes and auto-scroll end in scrollToTarget, which moves currentIndex one page with
 * wrap-around, rebinds the item that fell off, and animates back to rest. GalleryHandler,
 * AutoScrollTask, the gesture listener and the animation share the package-private fields.
 * setAdapter gives the items their first bindings.
 */
package com.norralio.accesscontrol.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.FrameLayout;

/***
 * 轮播图片控件，可以向左或向右滑动
 */
@SuppressLint("HandlerLeak")
public class CustomGallery extends FrameLayout {
	public int scrollStep = 1;
	public boolean snapPending = false;
	public boolean scrollable = true;
	/**
	 * The constructor multiplies this by the display's scaledDensity, so 30 becomes 90 at density
	 * 3.
	 */
	int touchSlop = 30;
	int width = 0;
	/**
	 * Last adapter position; it is also 0 for a null or empty adapter.
	 */
	int maxIndex = 0;
	/**
	 * 1 moves to the previous page, -1 to the next, 0 keeps the page. scrollToTarget resets it to
	 * 0.
	 */
	int scrollDirection = 0;
	boolean adjusting = false;
	private float edgeFactor = 0.5f;
	private int offsetStep = 5;
	long lastScrollTime = 0;
	float scrollVelocity = 0;
	int animationDuration = 500;
	private int currentIndex = 0;
	int centerIndex = 0;
	
	private float downX = 0;
	private float downY = 0;
	
	/**是否开启自动滑动**/
	boolean autoMove = false;
	int autoDistanceTime = 5;
	/**移动次数**/
	int moveCount = 0;
	
	Thread autoScrollThread;
	Context context;
	Handler handler = new GalleryHandler(this);
	Adapter adapter;

	GalleryItem[] galleryItems;
	private GestureDetector gestureDetector;
	private GalleryScrollAnimation scrollAnimation;
	Interpolator interpolator;

	/**
     * 监听点击某一张图片
     * @param listener
     */
	public void setOnItemClick(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * 监听图片切换
	 * @param listener
	 */
	public void setOnItemChanged(OnItemChangedListener listener) {
		this.itemChangedListener = listener;
	}
	
	public void setAutoDistanceTime(int time){
		this.autoDistanceTime = time;
	}
	
	public void setAutoMove(boolean isAuto){
		this.autoMove = isAuto;
	}

	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		startAutoScroll();

		this.context = context;
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		touchSlop = (int) (touchSlop * metrics.scaledDensity);
		
		galleryItems = new GalleryItem[3];
		galleryItems[0] = new GalleryItem(this, 0, this);
		galleryItems[1] = new GalleryItem(this, 1, this);
		galleryItems[2] = new GalleryItem(this, 2, this);
		
		gestureDetector = new GestureDetector(new GalleryGestureListener(this));
		scrollAnimation = new GalleryScrollAnimation(this);
		interpolator = AnimationUtils.loadInterpolator(context, android.R.anim.decelerate_interpolator);
	}
	
	public void startAutoScroll(){
		autoScrollThread = new Thread(new AutoScrollTask(this));
		autoScrollThread.start();
	}

	/** get pagination index */
	private int previousIndex(int pageIndex) {
		// Wraps below 0 to maxIndex. With 5 pages (maxIndex 4), the page before 0 is 4.
		int indexNew = pageIndex - 1;
		if (indexNew < 0)
			indexNew = maxIndex;
		return indexNew;
	}

	private int nextIndex(int pageIndex) {
		// With maxIndex 4, the page after 4 is 0.
		int indexNew = pageIndex + 1;
		if (indexNew > maxIndex)
			indexNew = 0;
		return indexNew;
	}

	/** get GalleryItem Id */
	final int previousPosition(int centerIndex) {
		// Item ids cycle through 0, 1, 2, so the item before 0 is 2.
		int pos = centerIndex == 0 ? 2 : centerIndex - 1;
		return pos;
	}

	private int nextPosition(int centerIndex) {
		int pos = centerIndex == 2 ? 0 : centerIndex + 1;
		return pos;
	}

	/** The complete rolling animation */
	final void scrollToTarget() {
		try {

			int position = 0;
			int idNew = centerIndex;
			snapPending = false;
			adjusting = false;
			int replaceIndex = 0;
			position = centerIndex;
			// Example: center 0, page 0, maxIndex 4. The new center is item 2 and the page becomes
			// 4. Item 1, now on the far side, is rebound to page 3.
			if (scrollDirection > 0) {
				idNew = previousPosition(centerIndex);
				currentIndex = previousIndex(currentIndex);
				position = nextPosition(centerIndex);
				replaceIndex = previousIndex(currentIndex);
				
			}
			if (scrollDirection < 0) {
				idNew = nextPosition(centerIndex);
				currentIndex = nextIndex(currentIndex);
				position = previousPosition(centerIndex);
				replaceIndex = nextIndex(currentIndex);
			}
			
			if (itemChangedListener != null)
				itemChangedListener.onItemChanged(currentIndex);
			
			// When the direction was 0, nothing is rebound; the center item is refreshed and
			// animated back into place.
			if (idNew != centerIndex) {
				centerIndex = idNew;// adjust galleryItems
				galleryItems[position].setIndex(replaceIndex);// change binding
			}
								
			// adjusting
			galleryItems[centerIndex].refresh();
			// animate from preset
			scrollAnimation.setTargetIndex(centerIndex);
			startAnimation(scrollAnimation);

			scrollDirection = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** get the initial offset */
	public int getOffset(int position, int centerIndex) { // Offset the other two
															// views.
		int offset = width + offsetStep;
		// The previous item gets +(width+offsetStep), the next item gets the negative, and the
		// center gets 0. A width of 720 gives 725 and -725.
		if (position == previousPosition(centerIndex))
			;
		else if (position == nextPosition(centerIndex)) {
			offset = offset * -1;
		} else
			offset = 0;
		return offset;
	}

	public void scrollRight() {
		scrollDirection = 1;
		scrollToTarget();
	}

	public void scrollLeft() {
		scrollDirection = -1;
		scrollToTarget();
	}

	void adjustDirection() {
		// With width 720, edge is 360. Dragging the center item's left to -360 or less picks
		// direction 1, and 360 or more picks -1. Otherwise the direction is left unchanged.
		float offset = width * edgeFactor;
		int edge = width - (int) offset;
		int index = centerIndex;
		GalleryItem item = galleryItems[(index)];
		int left = item.getPosition();
		if (left <= (edge * -1)) {
			scrollDirection = 1;
		}
		if (left >= edge) {
			scrollDirection = -1;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Recorded on every layout pass because getOffset and adjustDirection measure against it.
		width = right - left;

		if (changed) {
			galleryItems[0].layout(0, 0, centerIndex);
			galleryItems[1].layout(0, 0, centerIndex);
			galleryItems[2].layout(0, 0, centerIndex);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = gestureDetector.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			float upX = ev.getX();
			float upY = ev.getY();
			// A tap is an up within touchSlop of the down point on both axes. It reports
			// currentIndex, not the item under the finger.
			if(Math.abs(upX - downX) <= touchSlop && Math.abs(upY - downY) <= touchSlop && itemClickListener != null){
				itemClickListener.onItemClick(currentIndex);
			}
			
			// When a drag was in progress, release decides the direction and completes or snaps
			// back the scroll.
			if (snapPending || adjusting) {
				adjustDirection();
				scrollToTarget();
			}
			snapPending = false;
			moveCount = 0;
			

		}
		return result;
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		if (adapter == null)
			this.maxIndex = 0;
		else
			this.maxIndex = (adapter.getCount() == 0) ? 0 : adapter.getCount() - 1;

		currentIndex = 0;
		centerIndex = 0;

		// Binds the center to page 0, the next item to page 1 and the previous item to the last
		// page. With a single page, all three bind page 0.
		galleryItems[(centerIndex)].setIndex(currentIndex);
		galleryItems[nextPosition(centerIndex)].setIndex(nextIndex(currentIndex));
		galleryItems[previousPosition(centerIndex)].setIndex(previousIndex(currentIndex));

		galleryItems[0].layout(0, 0, centerIndex);
		galleryItems[1].layout(0, 0, centerIndex);
		galleryItems[2].layout(0, 0, centerIndex);
	}

	OnItemChangedListener itemChangedListener;
	OnItemClickListener itemClickListener;
	
}
