/*
 * Fetches a family member list: the JSON command goes to the command URL and PersonListParser
 * parses the reply. The member list goes to JoinFramilyGroupActivity.showMembers or
 * OpenDoorActivity.showFamilySpinner, chosen by the owner's type. Other owners receive nothing.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.JoinFramilyGroupActivity;
import com.norralio.accesscontrol.OpenDoorActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.model.MemberListResponse;
import com.norralio.accesscontrol.parser.PersonListParser;

import java.util.HashMap;

public class FamilyDoorRequest extends RequestHandler {

	private Activity activity;
	private String json;

	public FamilyDoorRequest(ParamsProvider provider, Activity activity,
			String json) {
		super(provider, activity);
		this.json = json;
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// Only JoinFramilyGroupActivity closes a loading dialog here, and it does so before the
		// result is checked, whatever the outcome.
		if (activity instanceof JoinFramilyGroupActivity) {
			((JoinFramilyGroupActivity) activity).dismissLoadingDialog();
		}
		if (result != null && result instanceof PersonListParser) {
			MemberListResponse ret = ((PersonListParser) result).persons;
			// A reply with success false shows nothing on either screen.
			if (ret.success) {
				if (activity instanceof JoinFramilyGroupActivity) {
					((JoinFramilyGroupActivity) activity).showMembers(ret.members);
				} else if (activity instanceof OpenDoorActivity) {
					((OpenDoorActivity) activity).showFamilySpinner(ret.members);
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
		return new PersonListParser();
	}
}
