/*
 * Common reply shape: a success flag plus a message text.
 */
package com.norralio.accesscontrol.model;

public class BaseResponse {

	public boolean success;
	public String message;
}
