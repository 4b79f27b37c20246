/*
 * Posts the given JSON string as the "json" parameter to Constants.commandUrl and parses the reply
 * with ResultParser. onSuccess closes the host's loading dialog. When the result's success flag is
 * true, it passes the message text to showPassword. The activity must be a TemporaryPwdActivity,
 * because onSuccess casts it.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.TemporaryPwdActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.parser.ResultParser;

import java.util.HashMap;

public class TemporaryPwdRequest extends RequestHandler {
	private Activity hostActivity;
	private String json;
	public TemporaryPwdRequest(ParamsProvider requestParams,
			Activity activity, String json) {
		super(requestParams, activity);
		this.json = json;
		hostActivity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		((TemporaryPwdActivity) hostActivity).dismissLoadingDialog();
		if (data instanceof ResultParser) {
			ResultParser p = (ResultParser) data;
			if (p == null || p.result == null) {
				return;
			}
			// A failed result only closes the dialog. The message shown on success is the reply's
			// VALUSJSON string, as ResultParser extracts it.
			if (p.result.success) {
				((TemporaryPwdActivity) hostActivity).showPassword(p.result.message);
			}
		}
	}

	@Override
	public String getFileName() {
		return Constants.commandUrl;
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
