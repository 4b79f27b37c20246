package com.norralio.accesscontrol;

/**
 * Each field is a constant variable, so javac copies its value into every class that reads it.
 * After a value changes, those classes must be compiled again or they keep the old number.
 */
public final class R$id {
	/**
	 * View ids use type byte 0x0a with entries from 0x00 to 0xbb. Fields are declared by name, so
	 * values jump around and only the value identifies a view.
	 */
	public static final int FrameLayout1=0x7f0a006e;
	/**
	 * action_settings holds the highest view id entry, 0xbb.
	 */
	public static final int action_settings=0x7f0a00bb;
	public static final int bannerGallery=0x7f0a0098;
	public static final int bt_add_person=0x7f0a0030;
	public static final int bt_addform_address_list=0x7f0a002a;
	/** 添加用户按钮 */
	public static final int bt_family_add=0x7f0a002e;
	/** 保存 */
	public static final int bt_family_save=0x7f0a0049;
	/** 登录按钮  */
	public static final int bt_login=0x7f0a004d;
	/** 注销 */
	public static final int bt_set_login_out=0x7f0a0041;
	/** 注册提交按钮  */
	public static final int bt_submitUserBack=0x7f0a007f;
	public static final int btn_answer_call=0x7f0a0091;
	public static final int btn_hangup_call=0x7f0a008c;
	public static final int btn_left=0x7f0a0096;
	/**
	 * btn_openDoor2 (0x8d) is lower than btn_openDoor (0x90); the digit in the name says nothing
	 * about value order.
	 */
	public static final int btn_openDoor=0x7f0a0090;
	public static final int btn_openDoor2=0x7f0a008d;
	public static final int btn_refuse_call=0x7f0a008f;
	public static final int btn_right=0x7f0a0097;
	public static final int buttonLayout=0x7f0a0070;
	public static final int camera_surfaceview=0x7f0a006f;
	/** 发送信息   */
	public static final int cb_send_msg=0x7f0a0032;
	/** 震动  */
	public static final int cb_set_shock=0x7f0a003e;
	public static final int cb_set_video=0x7f0a003b;
	public static final int cb_set_visitor_photo=0x7f0a0036;
	public static final int cb_set_visitor_video=0x7f0a0038;
	public static final int cb_set_voice=0x7f0a0040;
	/**
	 * Entries 0x01 to 0x0b hold click_remove, selected_view, left, right, fullscreen, margin,
	 * clickRemove, flingRemove, onDown, onLongPress and onMove. ivCountryLogo is 0x00, and ivLogo
	 * starts the rest at 0x0c.
	 */
	public static final int clickRemove=0x7f0a0007;
	/**
	 * click_remove (0x01) and clickRemove (0x07) are two different ids; one cannot be used in
	 * place of the other.
	 */
	public static final int click_remove=0x7f0a0001;
	public static final int dotLayout=0x7f0a00b1;
	public static final int et_code=0x7f0a004b;
	public static final int et_content=0x7f0a007e;
	/** 地址簿的名字  */
	public static final int et_family_add_name=0x7f0a0027;
	/** 地址薄的手机号  */
	public static final int et_family_add_phone=0x7f0a0029;
	/** 家庭群组密码   */
	public static final int et_fimaly_pwd=0x7f0a002c;
	/** 登录密码  */
	public static final int et_pwd=0x7f0a0067;
	/** 手机号码  */
	public static final int et_telephone=0x7f0a004a;
	/** 删除成员  */
	public static final int family_remove_person=0x7f0a006d;
	public static final int fl_content=0x7f0a0050;
	/**
	 * flingRemove is a view id (type 0x0a). It shares no value with the attribute
	 * R$attr.fling_handle_id (0x7f01001d).
	 */
	public static final int flingRemove=0x7f0a0008;
	public static final int flipper1=0x7f0a00ba;
	public static final int fullscreen=0x7f0a0005;
	public static final int imgPoint=0x7f0a009a;
	/**
	 * ivCountryLogo holds entry 0x00, the lowest view id.
	 */
	public static final int ivCountryLogo=0x7f0a0000;
	public static final int ivLogo=0x7f0a000c;
	public static final int iv_about_back=0x7f0a0010;
	public static final int iv_about_logo=0x7f0a0011;
	public static final int iv_back=0x7f0a001f;
	public static final int iv_bg=0x7f0a0018;
	public static final int iv_calendar=0x7f0a00aa;
	public static final int iv_face_back=0x7f0a0019;
	public static final int iv_face_camera=0x7f0a001d;
	public static final int iv_family_add1=0x7f0a0045;
	public static final int iv_family_add2=0x7f0a0046;
	public static final int iv_family_add_back=0x7f0a0026;
	public static final int iv_family_back=0x7f0a0043;
	public static final int iv_group_manager_head_image=0x7f0a0047;
	public static final int iv_group_manager_name=0x7f0a0048;
	public static final int iv_head_img=0x7f0a0020;
	public static final int iv_imageview1=0x7f0a0028;
	public static final int iv_img=0x7f0a006a;
	public static final int iv_line1=0x7f0a0054;
	public static final int iv_main_msg=0x7f0a0099;
	public static final int iv_main_open_door=0x7f0a009f;
	public static final int iv_msg_back=0x7f0a0052;
	public static final int iv_nfc_back=0x7f0a0057;
	public static final int iv_pwd_back=0x7f0a0062;
	public static final int iv_pwd_submit=0x7f0a0069;
	public static final int iv_send_msg=0x7f0a0079;
	public static final int iv_send_weixin=0x7f0a0078;
	public static final int iv_set_back=0x7f0a0033;
	public static final int iv_spinning_camera=0x7f0a0071;
	public static final int iv_take_photo=0x7f0a0072;
	public static final int iv_temporary_back=0x7f0a0074;
	public static final int iv_update_userinfo=0x7f0a00a0;
	public static final int iv_userback_back=0x7f0a007c;
	public static final int iv_videoImage=0x7f0a0083;
	public static final int iv_visitor_pic=0x7f0a00ad;
	public static final int left=0x7f0a0003;
	public static final int ll_about_we=0x7f0a00a7;
	public static final int ll_bottom=0x7f0a005a;
	public static final int ll_bottom_container=0x7f0a008b;
	public static final int ll_btns=0x7f0a0084;
	public static final int ll_coming_call=0x7f0a008e;
	public static final int ll_content=0x7f0a0064;
	public static final int ll_date_top=0x7f0a00b7;
	public static final int ll_make_card=0x7f0a00a5;
	public static final int ll_net_manager=0x7f0a0034;
	public static final int ll_open_door=0x7f0a00a3;
	public static final int ll_set_msg=0x7f0a003c;
	public static final int ll_set_pwd=0x7f0a00a4;
	public static final int ll_setting=0x7f0a0017;
	public static final int ll_surface_baseline=0x7f0a008a;
	public static final int ll_temporary_pwd=0x7f0a00a6;
	public static final int ll_top_container=0x7f0a0085;
	public static final int ll_userinfo=0x7f0a00a2;
	public static final int ll_video_set=0x7f0a0039;
	public static final int load_layout=0x7f0a00a8;
	public static final int local_surface=0x7f0a0082;
	public static final int lv_message_list=0x7f0a0055;
	public static final int lv_opendoor_history=0x7f0a009e;
	public static final int lv_opendoor_list=0x7f0a0061;
	public static final int ly_top_bar=0x7f0a007b;
	public static final int margin=0x7f0a0006;
	public static final int mc_mycalendar=0x7f0a009c;
	/**
	 * This is a view id. R$layout.menu_frame (0x7f030022) is a layout with the same name, and
	 * findViewById given that value finds no view.
	 */
	public static final int menu_frame=0x7f0a00b6;
	public static final int onDown=0x7f0a0009;
	public static final int onLongPress=0x7f0a000a;
	public static final int onMove=0x7f0a000b;
	public static final int opposite_surface=0x7f0a0081;
	/** 更新apk  */
	public static final int pbDownload=0x7f0a000e;
	public static final int promptView=0x7f0a0094;
	/** 男 */
	public static final int rb_sex_boy=0x7f0a0022;
	/** 女  */
	public static final int rb_sex_gril=0x7f0a0023;
	public static final int right=0x7f0a0004;
	public static final int rl_bom=0x7f0a009b;
	public static final int rl_join_family_group=0x7f0a00a1;
	public static final int rl_join_family_top=0x7f0a0042;
	public static final int rl_msg_top=0x7f0a0051;
	public static final int rl_relativelayout=0x7f0a0031;
	public static final int rl_set_photo=0x7f0a0035;
	public static final int rl_set_shock=0x7f0a003d;
	public static final int rl_set_video=0x7f0a0037;
	public static final int rl_set_voice=0x7f0a003f;
	public static final int rl_temporary_relative1=0x7f0a0077;
	public static final int rl_temporary_top=0x7f0a0073;
	public static final int rl_title=0x7f0a002f;
	public static final int rl_top=0x7f0a0056;
	public static final int rl_video_set=0x7f0a003a;
	public static final int root_layout=0x7f0a0080;
	public static final int selected_view=0x7f0a0002;
	/**
	 * slidingmenumain also names a layout (0x7f030024). The two values differ in type byte and
	 * entry and cannot replace each other.
	 */
	public static final int slidingmenumain=0x7f0a00b9;
	public static final int softname=0x7f0a000d;
	public static final int spinner_person=0x7f0a005d;
	public static final int textView1=0x7f0a0044;
	public static final int tt_info=0x7f0a0095;
	public static final int tvProcess=0x7f0a000f;
	public static final int tvTitle=0x7f0a00b4;
	public static final int tv_about_call=0x7f0a0015;
	public static final int tv_about_textview1=0x7f0a0012;
	public static final int tv_about_user_back=0x7f0a0014;
	public static final int tv_about_version=0x7f0a0016;
	public static final int tv_address=0x7f0a0066;
	public static final int tv_birthday=0x7f0a0025;
	public static final int tv_calendar=0x7f0a00a9;
	public static final int tv_call_monitor=0x7f0a0089;
	public static final int tv_call_state=0x7f0a0086;
	public static final int tv_code=0x7f0a004c;
	public static final int tv_company_profile=0x7f0a0013;
	public static final int tv_content=0x7f0a00ac;
	public static final int tv_date=0x7f0a0053;
	public static final int tv_door_num=0x7f0a002b;
	public static final int tv_end_date=0x7f0a005f;
	public static final int tv_face_textview1=0x7f0a001e;
	public static final int tv_is_p2p=0x7f0a0087;
	public static final int tv_login_call=0x7f0a004e;
	public static final int tv_name=0x7f0a006b;
	public static final int tv_nfc_card=0x7f0a002d;
	public static final int tv_nick=0x7f0a0088;
	public static final int tv_none_data=0x7f0a0060;
	public static final int tv_none_list=0x7f0a009d;
	public static final int tv_openTime=0x7f0a00af;
	public static final int tv_openType=0x7f0a00ae;
	public static final int tv_phone=0x7f0a0024;
	/** 修改登录密码  */
	public static final int tv_pwd=0x7f0a006c;
	public static final int tv_pwd_textview1=0x7f0a0063;
	public static final int tv_start_date=0x7f0a005e;
	public static final int tv_temporary_textview1=0x7f0a0075;
	public static final int tv_temporary_textview2=0x7f0a0076;
	public static final int tv_terms_of_use=0x7f0a004f;
	public static final int tv_text=0x7f0a0068;
	public static final int tv_text2=0x7f0a0058;
	public static final int tv_text3=0x7f0a0059;
	public static final int tv_text4=0x7f0a005b;
	public static final int tv_textview1=0x7f0a001a;
	public static final int tv_textview2=0x7f0a001b;
	public static final int tv_textview3=0x7f0a001c;
	public static final int tv_time=0x7f0a00ab;
	public static final int tv_title=0x7f0a005c;
	public static final int tv_uid=0x7f0a00b5;
	public static final int tv_uname=0x7f0a0065;
	public static final int tv_userName=0x7f0a0021;
	public static final int tv_year_month=0x7f0a00b8;
	public static final int tvtext=0x7f0a0092;
	public static final int tvtext2=0x7f0a0093;
	public static final int txt_topbar=0x7f0a007d;
	public static final int v_dot1=0x7f0a00b2;
	public static final int v_dot2=0x7f0a00b3;
	public static final int viewPager=0x7f0a00b0;
	/**
	 * webview is declared last but its entry, 0x7a, is far below the top of the range.
	 */
	public static final int webview=0x7f0a007a;

}
