/*
 * Request handler for the banner list. It sends json as the single "json" parameter, names
 * Constants.commandUrl as its target and supplies a BannerListParser for the answer. On success it
 * dismisses the page's progress and passes the banner URLs to the page as a MainFragment.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;

import com.a.a.network.ParamsProvider;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.base.BaseFragment;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.parser.BannerListParser;
import com.norralio.accesscontrol.myinfo.MainFragment;

import java.util.HashMap;

public class BannerRequest extends RequestHandler {

	BaseFragment fragment;
	private Activity activity;
	private String json;

	public BannerRequest(ParamsProvider provider, Activity activity,
			String json, BaseFragment page) {
		super(provider, activity);

		this.fragment = page;
		this.json = json;
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// Progress is dismissed on every success, before the type check, even when no banners come
		// back.
		fragment.dismissProgress();
		if (result instanceof BannerListParser) {
			BannerListParser ret = (BannerListParser) result;
			// The cast needs the page to be a MainFragment; any other BaseFragment would throw
			// ClassCastException here.
			if (ret != null && ret.banners != null)
				((MainFragment) fragment).addBannerUrls(ret.banners);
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
		return new BannerListParser();
	}
}
