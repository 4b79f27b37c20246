/*
 * Builds a UserProfile from a reply. Result gives success, and VALUSJSON gives both the message
 * text and a first uid. The first object of the "values" array then overwrites uid and fills the
 * profile fields, including name, phone, avatar URL, card and role. For blank input, the earlier
 * userInfo is returned, which is null on a new parser.
 */
package com.norralio.accesscontrol.parser;

import com.app.engine.parser.JsonData;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.UserProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser implements JsonData {

	public UserProfile userInfo;
	@Override
	public Object load(String jsonData) {

		if (!VersionUtils.getInstance().isBlank(jsonData)){
			userInfo = new UserProfile();
			try {

				JSONObject jsonObj = new JSONObject(jsonData);
				userInfo.success = jsonObj.optBoolean("Result");
				userInfo.message = jsonObj.optString("VALUSJSON");
				// optInt gives 0 when VALUSJSON is not numeric. The id below replaces this value
				// whenever "values" is present.
				userInfo.uid = jsonObj.optInt("VALUSJSON");
				
				JSONArray array = jsonObj.optJSONArray("values");
				if (array != null && !"".equals(array)) {
					// Only element 0 is read. An empty array makes get(0) throw a JSONException,
					// which is caught below, leaving only the fields set from the top level.
					JSONObject obj = (JSONObject) array.get(0);
					userInfo.uid = obj.optInt("id");
					userInfo.hname = obj.optString("hname");
					userInfo.haddress = obj.optString("haddress");
					userInfo.hcontent = obj.optString("hcontent");
					userInfo.hphone = obj.optString("hphone");
					userInfo.uname = obj.optString("uname");
					userInfo.dname = obj.optString("dname");
					userInfo.name = obj.optString("name");
					userInfo.phone = obj.optString("phone");
					userInfo.password = obj.optString("pas");
					userInfo.avatarUrl = obj.optString("url");
					userInfo.hxLoginName = obj.optString("hxid");
					userInfo.sex = obj.optString("sex");
					userInfo.birthday = obj.optString("birthday");
					userInfo.nfcCard = obj.optString("nfcard");
					userInfo.frole = obj.optString("frole");
				}
				
			}

			catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return userInfo;
	}

}
