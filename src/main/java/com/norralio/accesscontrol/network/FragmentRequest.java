/*
 * Loads the door-open log for MainFragment. The JSON command is posted to the command URL,
 * OpenLogListParser parses the reply, and openLogs is handed to showOpenLogs. The activity only
 * feeds RequestHandler; the fragment field decides where the result goes.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.parser.OpenLogListParser;
import com.norralio.accesscontrol.myinfo.MainFragment;

import java.util.HashMap;

public class FragmentRequest extends RequestHandler {

	public Activity activity;
	public Fragment fragment;
	public String json;

	public FragmentRequest(ParamsProvider provider, Activity activity,
			String json, Fragment fragment) {
		super(provider, activity);
		this.json = json;
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		System.out.println("----2");
		// A null or differently typed result returns silently and leaves the fragment unchanged.
		// The fragment must be a MainFragment for the cast below.
		if (result == null || !(result instanceof OpenLogListParser)) {
			return;
		}
		OpenLogListParser ret = (OpenLogListParser) result;
		((MainFragment) fragment).showOpenLogs(ret.openLogs);
	}

	@Override
	public String getFileName() {
		return Constants.commandUrl;
	}

	@Override
	public HashMap getParamMap() {
		HashMap params = new HashMap();
		params.put("json", json);
		System.out.println("----");
		return params;
	}

	@Override
	public Object getResultObject() {
		return new OpenLogListParser();
	}

}
