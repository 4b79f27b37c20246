/*
 * Fetches open-log entries for OpenDoorActivity. It posts the JSON command to the command URL,
 * parses with OpenLogListParser and passes openLogs to onOpenLogResult.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.OpenDoorActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.parser.OpenLogListParser;

import java.util.HashMap;

public class OpenDoorRequest extends RequestHandler {

	public String json;
	public Activity activity;

	public OpenDoorRequest(ParamsProvider provider, Activity activity,
			String json) {
		super(provider, activity);
		this.json = json;
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// A null or differently typed result ends the call without notifying the activity, so the
		// screen keeps what it showed before.
		if (result == null || !(result instanceof OpenLogListParser)) {
			return;
		}
		OpenLogListParser ret = (OpenLogListParser) result;
		((OpenDoorActivity) activity).onOpenLogResult(ret.openLogs);
	}

	@Override
	public String getFileName() {
		return Constants.commandUrl;
	}

	@Override
	public HashMap getParamMap() {
		HashMap params = new HashMap();
		params.put("json", json);
		return params;
	}

	@Override
	public Object getResultObject() {
		return new OpenLogListParser();
	}
}
