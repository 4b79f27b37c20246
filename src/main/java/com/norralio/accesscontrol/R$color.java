package com.norralio.accesscontrol;

/**
 * Color ids use type byte 0x06 and fill entries 0x00 to 0x24, 37 values, none repeated.
 */
public final class R$color {
	public static final int transparent = 0x7f060000;

	/** 顶部标题栏 */
	public static final int common_top_bar_blue = 0x7f060001;


	/** 底部栏未选中 */
	public static final int common_bottom_bar_normal_bg = 0x7f060008;
	/** 底部栏选中 */
	public static final int common_bottom_bar_selected_bg = 0x7f060009;

	public static final int common_botton_bar_blue = 0x7f06000a;
	public static final int common_bg = 0x7f06000b;
	/** 绿色实心按钮选中状态 */
	public static final int btn_pressed_green_solid = 0x7f06000c;


	public static final int divider_list = 0x7f06000d;
	public static final int top_bar_normal_bg = 0x7f06000e;
	public static final int error_item_color = 0x7f06000f;
	public static final int bottom_bar_normal_bg = 0x7f060010;

	/** 底部栏条目左侧图标字体    */ 
	public static final int bottom_text_color_normal = 0x7f060011;
	public static final int btn_white_normal = 0x7f060012;
	public static final int btn_white_pressed = 0x7f060013;
	public static final int btn_green_noraml = 0x7f060014;
	/** 绿实心按鈕 */
	public static final int btn_green_pressed = 0x7f060015;
	/** 灰实心按鈕 */
	public static final int btn_gray_normal = 0x7f060016;
	public static final int btn_gray_pressed_status = 0x7f060017;
	public static final int btn_gray_pressed = 0x7f060018;
	public static final int btn_blue_normal = 0x7f060019;
	public static final int btn_blue_pressed = 0x7f06001a;
	public static final int orange = 0x7f06001b;
	/**
	 * blue has the highest entry (0x24) although it is declared right after orange (0x1b). Lookups
	 * go by value, so field order carries no meaning.
	 */
	public static final int blue = 0x7f060024;
	/** 灰色非实心按钮选中状态 */
	public static final int gray_pressed = 0x7f06001c;
	/** 灰色非实心按钮正常状态  */
	public static final int gray_normal = 0x7f06001d;
	/** 多人列表页GridView背景选中状态 */
	public static final int grid_state_pressed = 0x7f06001e;
	/** 多人列表页GridView背景聚焦状态  */
	public static final int grid_state_focused = 0x7f06001f;
	/** 音视频界面文字颜色  */
	public static final int voip_interface_text_color = 0x7f060020;
	public static final int black_deep = 0x7f060021;
	/** 应答接听按钮按下 */
	public static final int btn_answer_pressed = 0x7f060022;
	/**
	 * The login, logout and register pairs take entries 0x02 to 0x07. They fill the gap between
	 * common_top_bar_blue (0x01) and common_bottom_bar_normal_bg (0x08).
	 */
	public static final int btn_logout_normal = 0x7f060004;
	/** 注销按钮 */
	public static final int btn_logout_pressed = 0x7f060005;
	/** 应答接听按钮  */
	public static final int btn_answer_normal = 0x7f060023;
	public static final int btn_login_pressed = 0x7f060003;
	public static final int btn_login_normal = 0x7f060002;
	public static final int btn_register_pressed = 0x7f060007;
	public static final int btn_register_normal = 0x7f060006;

	
}
