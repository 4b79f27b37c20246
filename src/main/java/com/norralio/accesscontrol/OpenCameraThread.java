/*
 * Thread that runs CameraManager.openCamera off the calling thread. cameraFacing is read when
 * run() executes, not when the thread is built.
 */
package com.norralio.accesscontrol;

import com.norralio.accesscontrol.helper.CameraManager;

/**
 * Opens the camera with activity.cameraFacing on its own thread when started.
 */
class OpenCameraThread extends Thread {
    final TakePhotoActivity activity;

    OpenCameraThread(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraManager.getInstance().openCamera(activity, activity.cameraFacing);
    }
}
