/*
 * Reply with the common success fields plus a code and session id.
 */
package com.norralio.accesscontrol.model;

public class Session extends BaseResponse {
	public String code;
	public String sessionId;
}
