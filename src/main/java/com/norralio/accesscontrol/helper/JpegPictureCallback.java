/*
 * Handles the JPEG from a capture. It decodes the data, stops the preview, rotates and scales the
 * image, saves it under the owner's file name and restarts the preview.
 */
package com.norralio.accesscontrol.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;

class JpegPictureCallback implements Camera.PictureCallback {
	final CameraManager owner;
	
	JpegPictureCallback(CameraManager owner){
		this.owner = owner;
	}
	@Override
	public void onPictureTaken(byte[] jpegData, Camera camera) {
		Log.i("CameraPreview", "myJpegCallback:onPictureTaken...");

		Bitmap decodedBitmap = null;
		if (null != jpegData) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(jpegData, 0,
					jpegData.length);
			owner.camera.stopPreview();
			owner.previewing = false;
			decodedBitmap = bitmap;
		}

		if (decodedBitmap != null) {
			Bitmap rotatedBitmap;
			// The angle depends on the id given to takePicture: -90 when it equals
			// CAMERA_FACING_BACK, 90 otherwise.
			if ((owner.cameraId) == Camera.CameraInfo.CAMERA_FACING_BACK) {
				rotatedBitmap = BitmapRotator.rotate(decodedBitmap, -90.0F);
			} else {
				rotatedBitmap = BitmapRotator.rotate(decodedBitmap, 90.0F);
			}
			// Scales to 300 pixels wide and keeps the aspect ratio.
			Bitmap scaledBitmap = owner.scaleBitmap(rotatedBitmap, 300, 300);

			FileUtil.saveBitmap(scaledBitmap, owner.fileName);
		}

		// Runs even when no image arrived, so the preview resumes in every case.
		owner.camera.startPreview();
		owner.previewing = true;
	}
}
