/*
 * Server answer about a user. Login sets uid to 0 for an unknown phone, and hxLoginName is the
 * name used for the chat login.
 */
package com.norralio.accesscontrol.model;

public class UserProfile extends BaseResponse {
	public int uid;
	public String name;
	public String phone;
	public String sex;
	public String birthday;
	public String password;
	public String avatarUrl;
	public String nfcCard;
	public String hname;
	public String haddress;
	public String hcontent;
	public String hphone;
	public String uname;
	public String dname;
	public String hxLoginName;
	public String frole;
}
