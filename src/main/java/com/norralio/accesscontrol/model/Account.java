/*
 * Login account reply that adds token, mobile number, nickname and photo to BaseResponse. Photo
 * has only a setter, so this class can fill it but not read it.
 */
package com.norralio.accesscontrol.model;

public class Account extends BaseResponse {

	private String token;
	private String mobile;
	private String nickname;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	private String photo;
}
