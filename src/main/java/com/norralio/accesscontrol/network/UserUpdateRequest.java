/*
 * Posts a user update command to the command URL and routes the parsed userInfo by owner type.
 * EditUserInfoActivity gets onUpdateResult, NFCActivity gets onUserUpdated, and
 * SetPassWordActivity gets onPasswordSaved.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.EditUserInfoActivity;
import com.norralio.accesscontrol.NFCActivity;
import com.norralio.accesscontrol.SetPassWordActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.parser.UserInfoParser;

import java.util.HashMap;

public class UserUpdateRequest extends RequestHandler {

	private Activity activity;
	private String json;

	public UserUpdateRequest(ParamsProvider provider, Activity activity,
			String json) {
		super(provider, activity);
		this.json = json;
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		if (result instanceof UserInfoParser) {
			UserInfoParser ret = (UserInfoParser) result;
			// userInfo is forwarded without a null check, so each screen decides how to react.
			// Owners of other types are ignored.
			if (activity instanceof EditUserInfoActivity) {
				((EditUserInfoActivity) activity).onUpdateResult(ret.userInfo);
			} else if(activity instanceof NFCActivity) {
				((NFCActivity)activity).onUserUpdated(ret.userInfo);
			} else if(activity instanceof SetPassWordActivity) {
				((SetPassWordActivity)activity).onPasswordSaved(ret.userInfo);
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
		return new UserInfoParser();
	}
}
