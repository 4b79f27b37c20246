/*
 * Reply with the common success fields and an untyped door list.
 */
package com.norralio.accesscontrol.model;

import java.util.ArrayList;

public class DoorListResponse extends BaseResponse {
	public ArrayList doors;
}
