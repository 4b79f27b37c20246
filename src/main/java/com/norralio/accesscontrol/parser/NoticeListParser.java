/*
 * Parses a notice reply into a DoorListResponse. It takes the success flag from Result. VALUSJSON
 * is a string holding a second JSON object, and that object's "list" array becomes MessageItem
 * entries with title, start time, end time and content, stored in doors. Each step is also printed
 * to standard output.
 */
package com.norralio.accesscontrol.parser;

import com.app.engine.parser.JsonData;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.DoorListResponse;
import com.norralio.accesscontrol.model.MessageItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeListParser implements JsonData {

	public DoorListResponse notices;
	
	@Override
	public Object load(String jsonData) { 
		System.out.println("jsonData:"+jsonData);
		if (!VersionUtils.getInstance().isBlank(jsonData)){
			String json = jsonData;
			System.out.println("jsonData:"+json);
			notices = new DoorListResponse();
			try {
				JSONObject jsonObj = new JSONObject(json);
				notices.success = jsonObj.optBoolean("Result");
				// The VALUSJSON text is parsed as JSON a second time. When it is blank, success is
				// set but doors stays unset.
				String value = jsonObj.optString("VALUSJSON");
				if (!VersionUtils.getInstance().isBlank(value)) {
					JSONObject listObj = new JSONObject(value);
					JSONArray array = listObj.optJSONArray("list");
					System.out.println("array:"+(array == null ? "null" : String.valueOf(array.length())));
					
					if (array != null) {
						ArrayList as = new ArrayList();
						for (int i=0; i<array.length(); i++) {
							MessageItem bean = new MessageItem();
							JSONObject jobj = (JSONObject) array.get(i);

							bean.title = jobj.optString("TITLE");
							bean.startTime = jobj.optString("STARTTIME");
							bean.endTime = jobj.optString("ENDTIME");
							bean.content = jobj.optString("CONTENT");
							System.out.println(bean.title+bean.startTime+bean.endTime+bean.content);
							as.add(bean);
						}
						// doors is assigned only after the whole loop, so a JSON error inside the
						// loop leaves doors unset while success keeps its value.
						notices.doors = as;
						System.out.println("bean.list:"+notices.doors.size());
					}
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return notices;
	}
}
