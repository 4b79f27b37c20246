package com.norralio.accesscontrol;

/**
 * Drawable ids use type byte 0x02 and run from entry 0x00 to 0x44. Fields are declared in value
 * order, which here matches ascending names, so call_answer_bg is entry 0.
 */
public final class R$drawable {
	public static final int call_answer_bg=0x7f020000;
	public static final int call_hangup_bg=0x7f020001;
	public static final int da2=0x7f020002;
	public static final int dialog_bg_round=0x7f020003;
	public static final int dian=0x7f020004;
	public static final int face=0x7f020005;
	public static final int face_back=0x7f020006;
	public static final int face_camera=0x7f020007;
	public static final int family_card=0x7f020008;
	public static final int fang=0x7f020009;
	public static final int ic_launcher=0x7f02000a;
	public static final int index=0x7f02000b;
	/**
	 * join_family_bg (0x0c) comes before joinfamily_add1 (0x0d) because '_' sorts before 'f'.
	 */
	public static final int join_family_bg=0x7f02000c;
	public static final int joinfamily_add1=0x7f02000d;
	public static final int joinfamily_add2=0x7f02000e;
	public static final int ka=0x7f02000f;
	public static final int lian=0x7f020010;
	public static final int login_bg=0x7f020011;
	/** 登录界面背景 */
	public static final int login_linearlayout=0x7f020012;
	/** 登录界面logo */
	public static final int login_logo=0x7f020013;
	/** 登录界面用户名图标 */
	public static final int login_phone=0x7f020014;
	/** 登录界面密码图标 */
	public static final int login_pwd=0x7f020015;
	/**
	 * logo (0x16) follows the login_ entries because "logi" sorts before "logo".
	 */
	public static final int logo=0x7f020016;
	public static final int main_bg=0x7f020017;
	/** 主界面圆选中 */
	public static final int main_circle=0x7f020018;
	/** 关门 */
	public static final int main_close_door=0x7f020019;
	/** 主界面圆未选中 */
	public static final int main_disc=0x7f02001a;
	/** 消息 */
	public static final int main_msg=0x7f02001b;
	/** 开门 */
	public static final int main_open_door=0x7f02001c;
	public static final int main_red_date=0x7f02001d;
	public static final int main_red_disc=0x7f02001e;
	public static final int main_selected=0x7f02001f;
	public static final int mi=0x7f020020;
	public static final int msg_bg=0x7f020021;
	/** 消息提示线 */
	public static final int msg_line=0x7f020022;
	public static final int nfc_1=0x7f020023;
	public static final int nfc_2=0x7f020024;
	public static final int nfc_3=0x7f020025;
	public static final int nfc_4=0x7f020026;
	public static final int nfc_bg=0x7f020027;
	public static final int pwd=0x7f020028;
	public static final int pwd_adress=0x7f020029;
	public static final int pwd_bg=0x7f02002a;
	public static final int pwd_black=0x7f02002b;
	public static final int pwd_person=0x7f02002c;
	public static final int pwd_phone=0x7f02002d;
	public static final int pwd_submit=0x7f02002e;
	public static final int set_bg1=0x7f02002f;
	public static final int set_bg2=0x7f020030;
	public static final int set_checked=0x7f020031;
	public static final int set_no_check=0x7f020032;
	public static final int set_radio_btn=0x7f020033;
	public static final int shadow=0x7f020034;
	public static final int shape=0x7f020035;
	public static final int shi=0x7f020036;
	public static final int spinning_camera=0x7f020037;
	/** 拍照按钮 */
	public static final int take_photo=0x7f020038;
	public static final int temporary_bg=0x7f020039;
	public static final int temporary_msg=0x7f02003a;
	public static final int temporary_pwd=0x7f02003b;
	public static final int temporary_weixin=0x7f02003c;
	/** 返回按钮 */
	public static final int userinfo_back=0x7f02003d;
	/** 相机图标 */
	public static final int userinfo_camera=0x7f02003e;
	/** 用户性别选中  */
	public static final int userinfo_checked=0x7f02003f;
	public static final int userinfo_liwu=0x7f020040;
	/** 用户菜单图标 */
	public static final int userinfo_menu=0x7f020041;
	/** 用户信息  男/女  */
	public static final int userinfo_person=0x7f020042;
	public static final int userinfo_phone=0x7f020043;
	/**
	 * yuan holds the last entry, 0x44 = 68, so there are 69 drawable values.
	 */
	public static final int yuan=0x7f020044;

}
