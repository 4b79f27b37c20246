/*
 * Lazily created singleton with two jobs. It switches flash, white balance and scene mode to auto
 * only when the camera lists that value. It also picks picture and preview sizes by aspect ratio.
 * Both size getters share chooseSize, which sorts the caller's list in place with
 * CameraSizeComparator and then scans it once.
 */
package com.norralio.accesscontrol.helper;

import android.hardware.Camera;

import java.util.Collections;
import java.util.List;

/**
 * 相机参数选择：闪光灯、白平衡、场景模式与画面尺寸
 */
public class CameraConfig {

	/** 宽高比允许的误差 */
	private static final float RATIO_TOLERANCE = 0.03f;

	private static CameraConfig instance = null;

	private CameraSizeComparator sizeComparator = new CameraSizeComparator(this);

	private CameraConfig() {
	}

	/**
	 * synchronized, so two threads calling at the same time cannot create two instances.
	 */
	public static synchronized CameraConfig getInstance() {
		if (instance == null) {
			instance = new CameraConfig();
		}
		return instance;
	}

	public void setFlashMode(Camera.Parameters parameters) {
		List<String> modes = parameters.getSupportedFlashModes();
		// A null list means the camera reports no flash modes, and the parameter is then left
		// unchanged.
		if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
		}
	}

	public void setWhiteBalance(Camera.Parameters parameters) {
		List<String> modes = parameters.getSupportedWhiteBalance();
		if (modes != null && modes.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
			parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
		}
	}

	public void setSceneMode(Camera.Parameters parameters) {
		List<String> modes = parameters.getSupportedSceneModes();
		if (modes != null && modes.contains(Camera.Parameters.SCENE_MODE_AUTO)) {
			parameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
		}
	}

	public Camera.Size getPictureSize(List<Camera.Size> list, float ratio, int minWidth) {
		return chooseSize(list, ratio, minWidth);
	}

	public Camera.Size getPreviewSize(List<Camera.Size> list, float ratio, int minWidth) {
		return chooseSize(list, ratio, minWidth);
	}

	/**
	 * Sizes are landscape (width > height) while ratio is the portrait screen's height/width, so
	 * width/height is compared with it. The narrowest size at least minWidth wide with that ratio
	 * wins; otherwise the one at least minWidth wide closest in ratio, otherwise the widest.
	 */
	@SuppressWarnings("unchecked")
	private Camera.Size chooseSize(List<Camera.Size> list, float ratio, int minWidth) {
		// The list passed in is reordered in place. The comparator's order decides which match is
		// found first and which element the last-resort fallback returns.
		Collections.sort(list, sizeComparator);
		Camera.Size closest = null;
		for (Camera.Size size : list) {
			// Sizes narrower than minWidth are never picked, except by the fallback when nothing
			// qualifies.
			if (size.width < minWidth) {
				continue;
			}
			// With ratio 1.778, a 1920x1080 size (1.7778) is within 0.03 and returned at once. A
			// 1280x960 size (1.333, off by 0.444) can only become the closest candidate.
			if (Math.abs(getRatio(size) - ratio) <= RATIO_TOLERANCE) {
				return size;
			}
			// The comparison is strict, so on a tie the earlier size in sorted order stays the
			// closest.
			if (closest == null
					|| Math.abs(getRatio(size) - ratio) < Math.abs(getRatio(closest) - ratio)) {
				closest = size;
			}
		}
		if (closest != null) {
			return closest;
		}
		// This is reached only when no size is at least minWidth wide; an empty list throws
		// IndexOutOfBoundsException here.
		return list.get(list.size() - 1);
	}

	private float getRatio(Camera.Size size) {
		return (float) size.width / (float) size.height;
	}
}
