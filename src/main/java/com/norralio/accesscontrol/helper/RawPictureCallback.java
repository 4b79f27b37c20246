/*
 * Picture callback that only logs that raw data arrived. The data itself is neither stored nor
 * used.
 */
package com.norralio.accesscontrol.helper;

import android.hardware.Camera;
import android.util.Log;

class RawPictureCallback implements Camera.PictureCallback {
	
	final CameraManager owner;
	
	RawPictureCallback(CameraManager owner){
		this.owner = owner;
	}
	@Override
	public void onPictureTaken(byte[] rawData, Camera camera) {
		Log.i("CameraPreview", "myRawCallback:onPictureTaken...");
	}
}
