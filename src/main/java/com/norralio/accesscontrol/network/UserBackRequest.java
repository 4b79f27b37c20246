/*
 * Posts the feedback JSON as the "json" parameter to Constants.commandUrl. It passes the parsed
 * BaseResponse to UserBackActivity.onFeedbackResult through the inherited activity field, which
 * must be a UserBackActivity.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.UserBackActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.parser.ResultParser;

import java.util.HashMap;

public class UserBackRequest extends RequestHandler {

	String json;

	public UserBackRequest(ParamsProvider requestParams, Activity activity,
			String json) {
		super(requestParams, activity);
		this.json = json;
	}

	@Override
	public void onSuccess(Object data) {
		ResultParser result = null;
		// Null or non-ResultParser data returns with no callback. A blank reply still reaches the
		// activity, but with a null result.
		if (data == null) {
			return;
		} else if (data instanceof ResultParser) {
			result = (ResultParser) data;
		} else {
			return;
		}

		((UserBackActivity) activity).onFeedbackResult(result.result);
	}

	@Override
	public String getFileName() {
		return Constants.commandUrl;
	}

	@Override
	public HashMap getParamMap() {
		HashMap param = new HashMap<String, String>();
		param.put("json", json);
		return param;
	}

	@Override
	public Object getResultObject() {
		return new ResultParser();
	}
}
