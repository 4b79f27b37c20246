/*
 * Device helpers: one checks that external storage is mounted, the other returns an ID for the
 * device, preferring the system ANDROID_ID and falling back to a UUID kept in shared preferences.
 */
package com.qualeria.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUtils {
	
	private static TelephonyManager telephonyManager = null;
	
	private static ConnectivityManager connectivityManager = null;
	
	/**
	 * 判断外部存储是否已挂载
	 * @return
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 设备唯一标识：ANDROID_ID，没有时用保存在本地的UUID
	 */
	public static String getUdid(Activity activity) {
		String udid = Settings.Secure.getString(activity.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// Without ANDROID_ID, the first call generates a random UUID and commits it under "udid"
		// in the "device" preferences; later calls read it back.
		if (udid == null) {
			SharedPreferences prefs = activity.getSharedPreferences("device",
					Context.MODE_PRIVATE);
			udid = prefs.getString("udid", null);
			if (udid == null) {
				udid = UUID.randomUUID().toString();
				prefs.edit().putString("udid", udid).commit();
			}
		}
		return udid;
	}
	
}
