/*
 * Singleton ParamsProvider that fills one shared map with device and client fields for each
 * request. The fields are the stored screen size, platform, client and protocol versions, a device
 * udid and the OS release.
 */
package com.norralio.accesscontrol.network;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;

import com.a.a.network.ParamsProvider;
import com.qualeria.util.DeviceUtils;
import com.norralio.accesscontrol.config.Constants;

import java.util.HashMap;

public class RequestParams implements ParamsProvider {

	private static RequestParams instance = null;

	/**
	 * buildParams reuses and overwrites this same map on every call and returns it, so all callers
	 * share one instance.
	 */
	protected HashMap params = new HashMap();

	private RequestParams() {

	}

	public static synchronized RequestParams getInstance() {
		if (instance == null) {
			instance = new RequestParams();
		}
		return instance;
	}

	@Override
	public HashMap buildParams(Activity activity) {
		SharedPreferences mPrefs = activity.getSharedPreferences("screen",
				activity.MODE_PRIVATE);
		String screenSize = mPrefs
				.getString("screenSize", "320" + '*' + "480");
		params.put("screenSize", screenSize);
		params.put("platform", "android");
		params.put("clientVer", Constants.version);
		params.put("protocolVer", Constants.version);
		String udid = DeviceUtils.getUdid(activity);
		params.put("udid", udid);
		String version = Build.VERSION.RELEASE;
		params.put("osversition", version);
		return params;
	}

}
