/*
 * Reduces a reply to a BaseResponse holding the Result flag and the VALUSJSON text. For blank
 * input, result keeps its earlier value, which is null on a new parser.
 */
package com.norralio.accesscontrol.parser;

import com.app.engine.parser.JsonData;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.BaseResponse;

import org.json.JSONObject;

public class ResultParser implements JsonData {
	public BaseResponse result;
	
	@Override
	public Object load(String jsonData) {

		if (!VersionUtils.getInstance().isBlank(jsonData)){
			result = new BaseResponse();
			try {
				JSONObject jsonObj = new JSONObject(jsonData);
				
				result.success = jsonObj.optBoolean("Result");
				// optString gives an empty string when the key is missing. A nested array or
				// object comes back as its JSON text.
				result.message = jsonObj.optString("VALUSJSON");
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
}
