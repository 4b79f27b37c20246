/*
 * Captcha request for LoginActivity. It posts the JSON command to the command URL, parses the
 * reply into a ResultParser, closes the loading dialog and hands the parser to onCaptchaResult.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.LoginActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.parser.ResultParser;

import java.util.HashMap;

public class LoginRequest extends RequestHandler {

	private Activity activity;
	private String json;

	public LoginRequest(ParamsProvider provider, Activity activity, String json) {
		super(provider, activity);
		this.json = json;
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// On a null or foreign result the method returns before dismissing, so the loading dialog
		// then stays visible.
		if (result == null || !(result instanceof ResultParser)) {
			return;
		}
		ResultParser ret = (ResultParser) result;
		((LoginActivity) activity).dismissLoadingDialog();
		((LoginActivity) activity).onCaptchaResult(ret);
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
