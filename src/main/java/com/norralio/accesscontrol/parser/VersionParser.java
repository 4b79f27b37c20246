/*
 * Reads a version reply into a Session. Result gives success. The VALUSJSON object's "version"
 * goes to sessionId and its "url" goes to code.
 */
package com.norralio.accesscontrol.parser;

import com.app.engine.parser.JsonData;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.Session;

import org.json.JSONObject;

public class VersionParser implements JsonData {

	public Session version;
	
	@Override
	public Object load(String jsonData) {
		if (!VersionUtils.getInstance().isBlank(jsonData)){
			version = new Session();
			try {
				JSONObject jsonObj = new JSONObject(jsonData);
				
				version.success = jsonObj.optBoolean("Result");
				
				// When VALUSJSON is not an object, data is null and the next line throws. The
				// catch-all handler below takes it, leaving success set and sessionId and code
				// unset.
				JSONObject data = jsonObj.optJSONObject("VALUSJSON");
				version.sessionId = data.optString("version");
				version.code = data.optString("url");
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return version;
	}
	
}
