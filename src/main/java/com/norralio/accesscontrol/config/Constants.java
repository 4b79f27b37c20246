/*
 * Shared mutable globals. They hold the client version sent with every request and server URLs
 * built from a base URL that a system property can override. They also hold session state such as
 * login status, the current chat message and the last sender.
 */
package com.norralio.accesscontrol.config;

import com.hyphenate.chat.EMMessage;

public class Constants {

	public static String version = "2.1.3";
	
	public static String baseUrl = System.getProperty("accesscontrol.baseUrl", "http://203.0.113.10:8206/");

	public static String commandUrl = baseUrl + "webservice/door/comInter.ashx?";

	public static String uploadUrl = baseUrl + "webservice/door/AppImgUp.ashx?";

	public static String userListUrl = baseUrl+"webservice/door/userlist.ashx?";

	public static String imagePath = "";
	public static String thumbnailPath = "";

	public static String photoFileName;

	public static EMMessage currentMessage = null;

	public static String lastSender = "";
	public static boolean loggedIn = false;
	public static String photoUrl;
	public static String aboutUrl = "http://www.promo.example/tg.html";
	public static String nfcCardId = "";

}
