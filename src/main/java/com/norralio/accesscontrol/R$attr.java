package com.norralio.accesscontrol;

/**
 * Attribute ids use type byte 0x01 and fill entries 0x00 to 0x1f with no gaps and no repeats, 32
 * in all. Field order below does not follow value order.
 */
public final class R$attr {
	/** behindOffset:SlidingMenu offset when open.
       默认为0，就是如果你没有设置这个属性，那么在侧边栏打开的时候，你还是只看到内容界面，在最右边一点点菜单栏。 */
	public static final int behindOffset=0x7f010003;
	/** 0代表侧边栏打开后，此时如果滑动主页内容，菜单栏不会跟随滑动  0~1  0.25之间用的最多 */
	public static final int behindScrollScale=0x7f010005;
	/**
	 * Only the value identifies an attribute. behindWidth is entry 0x04, between behindOffset
	 * (0x03) and behindScrollScale (0x05).
	 */
	public static final int behindWidth=0x7f010004;
	public static final int click_remove_id=0x7f01001e;
	public static final int collapsed_height=0x7f01000e;
	public static final int drag_enabled=0x7f010018;
	public static final int drag_handle_id=0x7f01001c;
	public static final int drag_scroll_start=0x7f01000f;
	public static final int drag_start_mode=0x7f01001b;
	public static final int drop_animation_duration=0x7f010017;
	public static final int fadeDegree=0x7f01000b;
	public static final int fadeEnabled=0x7f01000a;
	public static final int fling_handle_id=0x7f01001d;
	public static final int float_alpha=0x7f010014;
	public static final int float_background_color=0x7f010011;
	public static final int max_drag_scroll_speed=0x7f010010;
	/** 0：整个界面从左往右移动或从右往左移动；
       1：整个界面不动，界面从左侧边框开始伸展/收缩。 */
	public static final int mode=0x7f010000;
	public static final int remove_animation_duration=0x7f010016;
	public static final int remove_enabled=0x7f01001a;
	public static final int remove_mode=0x7f010012;
	public static final int selectorDrawable=0x7f01000d;
	public static final int selectorEnabled=0x7f01000c;
	/** Shadow：在侧边栏和内容中间使用阴影，要有一个shadowDrawable来设置颜色；
     直接引用侧边栏的颜色反转，就不用另外配置阴影的背景  需要设置
	      */
	public static final int shadowDrawable=0x7f010008;
	/**  0~1 0.25之间用的最多  填0不用阴影  */
	public static final int shadowWidth=0x7f010009;
	public static final int slide_shuffle_speed=0x7f010015;
	public static final int sort_enabled=0x7f010019;
	/**   1：内容界面可以响应点击和滑动的事件
       margin：无法响应 */
	public static final int touchModeAbove=0x7f010006;
	/**bezel：可以拖动边距从而打开侧边栏，但是这个滑动距离是越界的，也就是说会同时响应滑动事件；
       margin：可以在你设置的Margin距离之内拖动打开侧边栏，而且无滑动事件越界问题。<item name="touchModeBehind">margin</item> 一般设置为margin */
	public static final int touchModeBehind=0x7f010007;
	public static final int track_drag_sort=0x7f010013;
	/**
	 * use_default_controller holds the last entry, 0x1f. Any added attribute needs an entry no
	 * other field here uses.
	 */
	public static final int use_default_controller=0x7f01001f;
	/**SlidingMenu could attach at Activity or View.
	   (contnet侧边栏和内容主页之间。这个参数是内容主页)   值为R.id.slidingMenuMain
	       */
	public static final int viewAbove=0x7f010001;
	/** SlidingMenu could attach at Activity or View.
	   (menu侧边栏的id)  @id/menu_frame*/
	public static final int viewBehind=0x7f010002;
}
