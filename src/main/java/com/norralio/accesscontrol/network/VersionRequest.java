/*
 * Version check: posts the JSON command to the command URL and parses with VersionParser. The
 * version goes to WelcomeActivity.onVersionReceived or AboutWeActivity.onVersionResult. The class
 * declares no activity field; the one it tests is inherited from RequestHandler.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.AboutWeActivity;
import com.norralio.accesscontrol.WelcomeActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.parser.VersionParser;

import java.util.HashMap;

public class VersionRequest extends RequestHandler {

	String json;

	public VersionRequest(ParamsProvider provider, Activity activity,
			String json) {
		super(provider, activity);
		this.json = json;
	}

	@Override
	public void onSuccess(Object result) {
		// Any non-null result is cast to VersionParser. Owners other than those two screens get no
		// callback.
		if (result != null) {
			VersionParser parser = (VersionParser) result;
			if(activity instanceof WelcomeActivity){
				((WelcomeActivity)activity).onVersionReceived(parser.version);
			}else if(activity instanceof AboutWeActivity){
				((AboutWeActivity)activity).onVersionResult(parser.version);
			}
			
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
		return new VersionParser();
	}
}
