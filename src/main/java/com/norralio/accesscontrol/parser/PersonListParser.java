/*
 * Parses a member-list reply into a MemberListResponse. Result gives the success flag. Each object
 * in the VALUSJSON array becomes a UserInfo with name, phone, role, count, id and avatar URL.
 */
package com.norralio.accesscontrol.parser;

import com.app.engine.parser.JsonData;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.MemberListResponse;
import com.norralio.accesscontrol.model.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonListParser implements JsonData {

	public MemberListResponse persons;
	
	@Override
	public Object load(String jsonData) {
		if (!VersionUtils.getInstance().isBlank(jsonData)){
			persons = new MemberListResponse();
			try {
				JSONObject jsonObj = new JSONObject(jsonData);
				persons.success = jsonObj.optBoolean("Result");
				JSONArray array = jsonObj.optJSONArray("VALUSJSON");
				
				if (array != null) {
					ArrayList personList = new ArrayList();
					for (int i=0; i<array.length(); i++) {
						UserInfo bean = new UserInfo();
						JSONObject jobj = (JSONObject) array.get(i);
						
						bean.name = jobj.optString("NAME");
						bean.phone = jobj.optString("PHONE");
						bean.role = jobj.optString("FROLE");
						// optInt gives 0 when NUMS or ID is missing or cannot be read as a number.
						bean.nums = jobj.optInt("NUMS");
						bean.uid = jobj.optInt("ID");
						
						bean.avatar = jobj.optString("FACEURL");
						
						personList.add(bean);
					}
					// members is set only when VALUSJSON is an array. For blank input, the earlier
					// persons value is returned, which is null on a new parser.
					persons.members = personList;
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return persons;
	}
	
}
