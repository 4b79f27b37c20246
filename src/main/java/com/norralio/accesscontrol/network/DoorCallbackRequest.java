/*
 * Handles a door command issued from MainFragment. It posts the JSON under json to the command
 * URL, parses into a ResultParser, and passes every parsed result, successful or not, to the
 * fragment's onOpenDoorResult.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.parser.ResultParser;
import com.norralio.accesscontrol.myinfo.MainFragment;

import java.util.HashMap;

public class DoorCallbackRequest extends RequestHandler {

	private Activity activity;
	private String json;
	private MainFragment callback;

	public DoorCallbackRequest(ParamsProvider provider, Activity activity, String json, MainFragment callback) {
		super(provider, activity);
		this.json = json;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object result) {
		// Results of any other type are dropped. The success flag is left for the fragment to
		// inspect.
		if (result instanceof ResultParser) {
			ResultParser ret = (ResultParser) result;
			callback.onOpenDoorResult(ret);
		}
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
		return new ResultParser();
	}
}
