/*
 * cameraFacing is read when the thread runs, so a facing changed just before start() is the one
 * that gets opened.
 */
package com.norralio.accesscontrol;

import com.norralio.accesscontrol.helper.CameraManager;

/**
 * Same as OpenCameraThread: opens the camera with activity.cameraFacing on its own thread.
 */
class ReopenCameraThread extends Thread {
    final TakePhotoActivity activity;

    ReopenCameraThread(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CameraManager.getInstance().openCamera(activity, activity.cameraFacing);
    }
}
