/*
 * Posts the given JSON under the key json to the command URL and parses the reply into a
 * ResultParser. On reply it closes the loading dialog of the owning ShowUserInfoActivity. When the
 * server reports success, it finishes that activity through ActivityStack.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;
import android.util.Log;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.ShowUserInfoActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.parser.ResultParser;

import java.util.HashMap;

public class DeleteFamilyRequest extends RequestHandler {

	private Activity activity;
	private String json;

	public DeleteFamilyRequest(ParamsProvider provider, Activity activity,
			String json) {
		super(provider, activity);
		this.json = json;
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		((ShowUserInfoActivity) activity).dismissLoadingDialog();
		// The dialog closes before any check, so on an unparsed or failed reply the screen simply
		// stays open.
		if (result instanceof ResultParser) {
			ResultParser ret = (ResultParser) result;
			if (ret != null && ret.result != null) {
				if (ret.result.success) {
					Log.i("deletefamily", "删除成功");
					ActivityStack.getInstance().finishActivity(activity);
				}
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
		return new ResultParser();
	}
}
