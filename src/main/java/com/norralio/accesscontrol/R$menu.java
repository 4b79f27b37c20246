package com.norralio.accesscontrol;

/**
 * Menu ids use type byte 0x0b and fill entries 0x00 to 0x15, 22 menus, none repeated.
 */
public final class R$menu {
	/** 关于我们  */
	public static final int about_we=0x7f0b0000;
	/** 添加成员 */
	public static final int add_fimaly=0x7f0b0001;
	/** 地址簿 */
	public static final int address_list=0x7f0b0002;
	public static final int camera=0x7f0b0003;
	/** 公司网址 */
	public static final int company_profile=0x7f0b0004;
	/** 编辑用户信息  */
	public static final int edit_user_info=0x7f0b0005;
	public static final int function_set=0x7f0b0006;
	public static final int home_page=0x7f0b0007;
	public static final int join_framily_group=0x7f0b0008;
	public static final int login=0x7f0b0009;
	public static final int main=0x7f0b000a;
	/** 消息   */
	public static final int message=0x7f0b000b;
	public static final int nfc=0x7f0b000c;
	/** 修改密码 */
	public static final int set_pass_word=0x7f0b000d;
	public static final int show_image=0x7f0b000e;
	public static final int show_user_info=0x7f0b000f;
	public static final int siftings=0x7f0b0010;
	/**
	 * take_photo also names a drawable (0x7f020038). Menu inflation needs this 0x0b value.
	 */
	public static final int take_photo=0x7f0b0011;
	public static final int temporary_pwd=0x7f0b0012;
	/** 使用条款   */
	public static final int terms=0x7f0b0013;
	/** 用户注册   */
	public static final int user_back=0x7f0b0014;
	public static final int video=0x7f0b0015;

}
