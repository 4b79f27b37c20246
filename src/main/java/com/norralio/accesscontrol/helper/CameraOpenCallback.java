/*
 * Notified by CameraManager.openCamera once its open attempt ends, whether it succeeded or not.
 */
package com.norralio.accesscontrol.helper;

public interface CameraOpenCallback {
	public void onOpened();
}
