/*
 * Plain notice record: title, content, time string and integer status.
 */
package com.norralio.accesscontrol.model;

public class NoticeMessage {
	public String title;
	public String content;
	public String time;
	public int status;
}
