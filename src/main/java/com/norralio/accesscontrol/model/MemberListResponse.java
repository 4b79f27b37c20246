/*
 * Reply with the common success fields and an untyped member list.
 */
package com.norralio.accesscontrol.model;

import java.util.ArrayList;

public class MemberListResponse extends BaseResponse {
	public ArrayList members;
}
