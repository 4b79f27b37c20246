/*
 * Posts the given JSON string as the single "json" parameter to Constants.userListUrl and parses
 * the reply with ResultParser. On success it closes the host's loading dialog and passes the
 * parsed BaseResponse to onAddMemberResult. The activity must be a JoinFramilyGroupActivity,
 * because onSuccess casts it to that type.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.JoinFramilyGroupActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.parser.ResultParser;

import java.util.HashMap;

public class JoinFamilyGroupRequest extends RequestHandler {

	private Activity hostActivity;
	private String json;
	public JoinFamilyGroupRequest(ParamsProvider requestParams,
			Activity activity, String json) {
		super(requestParams, activity);
		this.json = json;
		hostActivity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		((JoinFramilyGroupActivity) hostActivity).dismissLoadingDialog();
		// The dialog is already closed at this point, so it also closes when the reply is not a
		// ResultParser.
		if (data instanceof ResultParser) {
			ResultParser p = (ResultParser) data;
			// A ResultParser given a blank reply keeps result null, so the activity gets no
			// callback.
			if (p == null || p.result == null) {
				return;
			}
			((JoinFramilyGroupActivity) hostActivity).onAddMemberResult(p.result);
		}
	}

	@Override
	public String getFileName() {
		return Constants.userListUrl;
	}

	@Override
	public HashMap getParamMap() {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("json", json);
		return paramMap;
	}

	@Override
	public Object getResultObject() {
		return new ResultParser();
	}
}
