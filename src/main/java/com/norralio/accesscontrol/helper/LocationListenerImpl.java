/*
 * Copies each new location's latitude and longitude into the owning LocationHelper's fields and
 * logs when a provider is turned on or off.
 */
package com.norralio.accesscontrol.helper;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

class LocationListenerImpl implements LocationListener {
	
	final LocationHelper owner;
	private String tag = "MyTools";
	
	LocationListenerImpl(LocationHelper owner){
		this.owner = owner;
	}
	@Override
	public void onLocationChanged(Location location) {
		// A null location leaves the previous coordinates in place.
		if (location != null) {
			Log.e("Map", "Location changed : Lat: "
					+ location.getLatitude() + " Lng: "
					+ location.getLongitude());
			
			owner.latitude = location.getLatitude();
			owner.longitude = location.getLongitude();
		}
	}

	/**
	 * Enable and disable events are only logged with the provider name. Status changes are
	 * ignored.
	 */
	@Override
	public void onProviderDisabled(String provider) {
		Log.e(tag, provider );
	}

	@Override
	public void onProviderEnabled(String provider) {
		Log.e(tag, provider  );
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
