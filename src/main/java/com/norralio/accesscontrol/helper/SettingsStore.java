/*
 * Reads and writes five call and notification switches as booleans in the private "function"
 * preferences file, mapping them to and from a CallConfig.
 */
package com.norralio.accesscontrol.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.norralio.accesscontrol.model.CallConfig;

public class SettingsStore {

	static SharedPreferences prefs;
	static SettingsStore instance;

	/**
	 * prefs is replaced on every call with the given context's preferences, while the instance is
	 * created only once. loadSettings and saveSettings need at least one call to this method
	 * first.
	 */
	public static SettingsStore getInstance(Context context) {
		prefs = context.getSharedPreferences("function",
				Context.MODE_PRIVATE);
		if (instance == null) {
			instance = new SettingsStore();
		}
		return instance;
	}

	public CallConfig loadSettings() {
		// Keys that were never saved fall back to true, except the call switch, which defaults to
		// false.
		CallConfig config = new CallConfig();
		config.receiveVisitorPhoto = prefs.getBoolean("isRecevieVisitorPhoto",
				true);
		config.receiveVisitorVideo = prefs.getBoolean("isRecevieVisitorVideo",
				true);
		config.vibrationEnabled = prefs.getBoolean("notificationfibration",
				true);
		config.toneEnabled = prefs.getBoolean("notificationTone",
				true);
		config.callEnabled = prefs.getBoolean("isCall",
				false);
		System.out.println("保存设置"+config);
		return config;
	}
	
	public void saveSettings(CallConfig config){
		if(config == null || "".equals(config)){
			return;
		}
		// commit writes synchronously. The key strings must match those in loadSettings, or saved
		// values will not be read back.
		prefs.edit()
		.putBoolean("isRecevieVisitorPhoto", config.receiveVisitorPhoto)
		.putBoolean("isRecevieVisitorVideo", config.receiveVisitorVideo)
		.putBoolean("notificationfibration", config.vibrationEnabled)
		.putBoolean("notificationTone", config.toneEnabled)
		.putBoolean("isCall", config.callEnabled)
		.commit();
	}
}
