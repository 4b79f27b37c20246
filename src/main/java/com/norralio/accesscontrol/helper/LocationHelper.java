/*
 * All the work happens in the constructor, which stores a last known fix and requests one more
 * update delivered to LocationListenerImpl. The getters return whatever the fields hold at the
 * moment they are called.
 */
package com.norralio.accesscontrol.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

/**
 * 获取当前位置：先取最近一次的已知位置（GPS，其次网络），再请求一次位置更新。
 * Without a provider or the location permission both coordinates stay 0.
 */
public class LocationHelper {

	double latitude = 0;
	double longitude = 0;

	private LocationManager locationManager;
	private LocationListenerImpl listener = new LocationListenerImpl(this);

	public LocationHelper(Context context) {
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		try {
			Location location = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			// Neither provider may have a cached fix, in which case the coordinates stay 0, 0.
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
			// One update only, so the listener does not outlive this helper.
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				// Passing the main looper lets the constructor run on a thread without its own
				// looper; the update callback always runs on the main thread.
				locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER,
						listener, Looper.getMainLooper());
			} else if (locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				locationManager.requestSingleUpdate(
						LocationManager.NETWORK_PROVIDER, listener,
						Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			// A missing permission throws before or after the cached fix is read, so any
			// coordinates already stored are kept.
			Log.e("LocationHelper", "no location permission");
		} catch (IllegalArgumentException e) {
			Log.e("LocationHelper", "no location provider");
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
