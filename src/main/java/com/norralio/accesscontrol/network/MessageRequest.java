/*
 * Loads notices for MessageActivity. The JSON command is posted to the command URL,
 * NoticeListParser parses the reply, and its notices list is passed to onMessagesLoaded.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.MessageActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.parser.NoticeListParser;

import java.util.HashMap;

public class MessageRequest extends RequestHandler {

	public String json;
	public Activity activity;

	public MessageRequest(ParamsProvider provider, Activity activity, String json) {
		super(provider, activity);
		this.json = json;
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// Nothing reaches the activity when the result is null or of another type. Whatever
		// notices list the parser holds is delivered as is, without a check.
		if (result == null || !(result instanceof NoticeListParser)) {
			return;
		}
		NoticeListParser ret = (NoticeListParser) result;
		((MessageActivity) activity).onMessagesLoaded(ret.notices);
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
		return new NoticeListParser();
	}
}
