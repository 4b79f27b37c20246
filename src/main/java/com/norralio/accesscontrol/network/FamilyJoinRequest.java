/*
 * Posts a family add or group update command and delivers the parsed result to the activity that
 * started it. The owner's type chooses both the endpoint and the callback. AddFimalyActivity gets
 * the command URL and onAddFamilyResult. Any other owner uses the user-list URL, and only
 * JoinFramilyGroupActivity then receives onUpdateGroupResult.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.AddFimalyActivity;
import com.norralio.accesscontrol.JoinFramilyGroupActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.parser.ResultParser;

import java.util.HashMap;

public class FamilyJoinRequest extends RequestHandler {

	private Activity activity;
	private String json;

	public FamilyJoinRequest(ParamsProvider provider, Activity activity,
			String json) {
		super(provider, activity);
		this.json = json;
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		if (activity instanceof AddFimalyActivity) {
			((AddFimalyActivity) activity).dismissLoadingDialog();
			// Each branch closes its dialog first. It forwards the result only when the parser
			// holds one, whether that result reports success or failure.
			if (result instanceof ResultParser) {
				ResultParser ret = (ResultParser) result;
				if (ret != null && ret.result != null)
					((AddFimalyActivity) activity).onAddFamilyResult(ret.result);
			}
		} else if (activity instanceof JoinFramilyGroupActivity) {
			((JoinFramilyGroupActivity) activity).dismissLoadingDialog();
			if (result instanceof ResultParser) {
				ResultParser ret = (ResultParser) result;
				if (ret != null && ret.result != null)
					((JoinFramilyGroupActivity) activity).onUpdateGroupResult(ret.result);
			}
		}
	}

	@Override
	public String getFileName() {
		// Example: a request started from JoinFramilyGroupActivity goes to userListUrl.
		return activity instanceof AddFimalyActivity ? Constants.commandUrl : Constants.userListUrl;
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
