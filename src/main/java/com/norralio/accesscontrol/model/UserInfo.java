/*
 * Plain user record: avatar, name, phone, role, nums and uid.
 */
package com.norralio.accesscontrol.model;

public class UserInfo {
	public String avatar;
	public String name;
	public String phone;
	public int nums;
	public int uid;
	public String role;
}
