package com.norralio.accesscontrol;

/**
 * Layout ids use type byte 0x03 with entries 0x00 to 0x25, 38 layouts, declared in value order
 * with names ascending. activitiy_downloadsoftware is entry 0 because "activiti" sorts before
 * "activity".
 */
public final class R$layout {
	/** 下载apk页面   */
	public static final int activitiy_downloadsoftware=0x7f030000;
	/** 關於我們 */
	public static final int activity_about_we=0x7f030001;
	public static final int activity_camera=0x7f030002;
	/** 公司网址 */
	public static final int activity_company_profile=0x7f030003;
	public static final int activity_edit_user_info=0x7f030004;
	public static final int activity_family_add=0x7f030005;
	public static final int activity_family_invited=0x7f030006;
	public static final int activity_function_set=0x7f030007;
	public static final int activity_home_page=0x7f030008;
	public static final int activity_join_framily_group=0x7f030009;
	public static final int activity_login=0x7f03000a;
	public static final int activity_main=0x7f03000b;
	public static final int activity_message=0x7f03000c;
	public static final int activity_nfc=0x7f03000d;
	public static final int activity_opendoor=0x7f03000e;
	public static final int activity_set_pass_word=0x7f03000f;
	public static final int activity_show_image=0x7f030010;
	public static final int activity_show_user_info=0x7f030011;
	public static final int activity_take_photo=0x7f030012;
	public static final int activity_temporary_pwd=0x7f030013;
	public static final int activity_terms=0x7f030014;
	/**  用户注册   */
	public static final int activity_user_back=0x7f030015;
	public static final int activity_video=0x7f030016;
	public static final int calendar=0x7f030017;
	/** 自定义对话框 */
	public static final int custorm_dialog=0x7f030018;
	public static final int fg_main=0x7f030019;
	public static final int fg_myinfo=0x7f03001a;
	public static final int footer_layout=0x7f03001b;
	public static final int item_calendar=0x7f03001c;
	public static final int item_message_list=0x7f03001d;
	public static final int item_open_door_list=0x7f03001e;
	public static final int item_user_info=0x7f03001f;
	public static final int layout_slideshow=0x7f030020;
	public static final int list_item=0x7f030021;
	/**  侧边栏默认布局 */
	public static final int menu_frame=0x7f030022;
	public static final int my_calendar_top=0x7f030023;
	/**
	 * slidingmenumain also names the view R$id.slidingmenumain (0x7f0a00b9); the two values are
	 * not interchangeable.
	 */
	public static final int slidingmenumain=0x7f030024;
	public static final int view_flipper=0x7f030025;

}
