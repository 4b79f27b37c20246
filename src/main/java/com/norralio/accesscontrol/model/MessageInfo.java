/*
 * Reply with the common success fields plus one text string.
 */
package com.norralio.accesscontrol.model;

public class MessageInfo extends BaseResponse {
	public String text;
}
