/*
 * Reply with the common success fields and an untyped group list.
 */
package com.norralio.accesscontrol.model;

import java.util.ArrayList;

public class GroupListResponse extends BaseResponse {
	
	public ArrayList groups;

}
