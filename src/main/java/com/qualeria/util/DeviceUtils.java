package com.qualeria.util;

import android.net.ConnectivityManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

public class DeviceUtils {
	
	private static TelephonyManager telephonyManager = null;
	
	private static ConnectivityManager connectivityManager = null;
	
	/**
	 * 判断外部存储是否已挂载
	 * @return
	 */
	public static boolean isExternalStorageMounted() {
		// Read-only storage counts as not mounted, so writes are refused.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? true : false;
	}
	
	
}
