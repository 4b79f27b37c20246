/*
 * Parses an open-log reply into a GroupListResponse for MainFragment.showOpenLogs. Result gives
 * the success flag. Each object in the VALUSJSON array becomes an Account: TYPE goes to token,
 * CREATETIME to mobile, PICURL to nickname and NUMS to photo.
 */
package com.norralio.accesscontrol.parser;

import com.app.engine.parser.JsonData;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.Account;
import com.norralio.accesscontrol.model.GroupListResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenLogListParser implements JsonData {

	public GroupListResponse openLogs;
	
	@Override
	public Object load(String jsonData) {
		if (!VersionUtils.getInstance().isBlank(jsonData)){
			openLogs = new GroupListResponse();
			try {
				JSONObject jsonObj = new JSONObject(jsonData);
				openLogs.success = jsonObj.optBoolean("Result");
				String data = jsonObj.optString("VALUSJSON");
				// optJSONArray gives null when VALUSJSON is not an array, for example a plain
				// string. groups then stays unset, and showOpenLogs shows its empty text.
				JSONArray array = jsonObj.optJSONArray("VALUSJSON");
				
				if (array != null) {
					ArrayList logList = new ArrayList();
					for (int i=0; i<array.length(); i++) {
						Account bean = new Account();
						JSONObject jobj = (JSONObject) array.get(i);
						
						bean.setToken(jobj.optString("TYPE"));
						bean.setMobile(jobj.optString("CREATETIME"));
						bean.setNickname(jobj.optString("PICURL"));
						bean.setPhoto(jobj.optString("NUMS"));
						
						logList.add(bean);
					}
					openLogs.groups = logList;
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return openLogs;
	}
	
}
