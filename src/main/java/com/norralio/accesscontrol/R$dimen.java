package com.norralio.accesscontrol;

/**
 * Dimension ids use type byte 0x09, and the four entries run 0 to 3.
 */
public final class R$dimen {
	/** 屏幕padding */
	public static final int activity_horizontal_margin = 0x7f090000;
	public static final int activity_vertical_margin = 0x7f090001;
	public static final int shadow_width=0x7f090002;
	public static final int slidingmenu_offset=0x7f090003;

}
