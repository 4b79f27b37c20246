package com.norralio.accesscontrol;

import com.norralio.accesscontrol.helper.CameraManager;

/**
 * Same as UploadPhotoThread: opens the camera with activity.cameraFacing on its own thread.
 */
class UploadPhotoRetryThread extends Thread {
    final TakePhotoActivity activity;

    UploadPhotoRetryThread(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraManager.getInstance().openCamera(activity, activity.cameraFacing);
    }
}
