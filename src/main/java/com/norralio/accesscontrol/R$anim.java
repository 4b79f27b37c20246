package com.norralio.accesscontrol;

/**
 * Each value packs package byte 0x7f, a type byte (0x04 for animations) and a 16-bit entry index.
 * For example, push_right_out = 0x7f04_0003 is entry 3.
 */
public final class R$anim {
	/** 从右边进屏幕 */
	public static final int push_left_in=0x7f040000;
	/** 向左边出去 */
	public static final int push_left_out=0x7f040001;
	/** 从左边进屏幕 */
	public static final int push_right_in=0x7f040002;
	/** 向右边出去 */
	public static final int push_right_out=0x7f040003;
}
