/*
 * Notice data; getTime returns only startTime, and endTime has no getter.
 */
package com.norralio.accesscontrol.model;

public class MessageItem {
	public String title;
	public String startTime;
	public String endTime;
	public String content;

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return startTime;
	}

	public String getDetail() {
		return content;
	}
}
