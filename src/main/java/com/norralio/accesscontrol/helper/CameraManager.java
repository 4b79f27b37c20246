/*
 * Wraps a single Android Camera for a preview-and-capture screen. openCamera opens a camera and
 * notifies the caller. startPreview sets the picture and preview parameters and starts drawing
 * frames on a surface. takePicture captures a JPEG that JpegPictureCallback decodes, saves and
 * then resumes the preview for, and releaseCamera stops and frees the camera. The camera,
 * previewing flag, file name and camera id are package-visible state that JpegPictureCallback
 * reads and updates.
 */
package com.norralio.accesscontrol.helper;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraManager {
	Camera camera;
	
	/** 标记位, 是否正在录像或者拍照 */
	boolean previewing = false;

	/** 预览宽高比例 */
	private float previewAspect = -1f;

	/**
	 * Name the next capture is saved under. takePicture sets it and JpegPictureCallback reads it.
	 */
	String fileName;

	/**
	 * Id passed to takePicture. JpegPictureCallback compares it with CAMERA_FACING_BACK to choose
	 * the rotation angle.
	 */
	int cameraId;

	private Camera.Parameters parameters;
	
	private static CameraManager instance = null;
	
	private CameraManager(){
	}
	
	public static synchronized CameraManager getInstance(){
		if(instance == null){
			instance = new CameraManager();
		}
		return instance;
	}
	
	/** raw数据回调 */
	Camera.PictureCallback rawCallback = new RawPictureCallback(this);

	/** jpg数据回调 */
	Camera.PictureCallback jpegCallback = new JpegPictureCallback(this);
	

	/**
	 * 图片缩放
	 * 
	 * @param bitmap
	 * @param screenWidth
	 * @param screenHeight
	 * @return Bitmap
	 */
	 public Bitmap scaleBitmap(Bitmap bitmap, double screenWidth,
			double screenHeight) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) screenWidth) / (width);
		// The height factor reduces to the width factor, so scaling is uniform and keeps the
		// aspect ratio. For example, a 600x800 bitmap with screenWidth 300 gets 0.5 on both axes
		// and becomes 300x400; screenHeight is not used.
		float scaleHeight = (scaleWidth * height) / (height);
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, (int) width,
				(int) height, matrix, true);
		return resizeBmp;
	}

	/**
	 * 开启预览
	 * 
	 * @param holder
	 * @param previewRate
	 */
	
	public  void startPreview(SurfaceHolder holder, float previewRate) {
		Log.i("CameraPreview", "doStartPreview...");

		// Does nothing unless openCamera has left a camera object in place.
		if (camera != null) {

			parameters = camera.getParameters();
			parameters.setPictureFormat(ImageFormat.JPEG);
			CameraConfig.getInstance().setFlashMode(parameters);
			CameraConfig.getInstance().setWhiteBalance(parameters);
			// 获取相机支持的所有画面方案
			List<Camera.Size> supportedPicSize = parameters
					.getSupportedPictureSizes();
			// 根据屏幕长宽比，获得最为适合的画面方案
			Camera.Size picSize = CameraConfig.getInstance().getPictureSize(
					supportedPicSize, previewRate, 800);
			parameters.setPictureSize(picSize.width, picSize.height);
			List<Camera.Size> supportPreSize = parameters
					.getSupportedPreviewSizes();
			Camera.Size preSize = CameraConfig.getInstance().getPreviewSize(
					supportPreSize, previewRate, 800);
			parameters.setPreviewSize(preSize.width, preSize.height);

			// Turns only the on-screen preview by 90 degrees. Captured images are rotated
			// separately in JpegPictureCallback.
			camera.setDisplayOrientation(90);
			CameraConfig.getInstance().setSceneMode(parameters);
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes
					.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
				// 持续对焦模式
				parameters
						.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			}
			// All the parameter changes above reach the camera only in this single call, so every
			// setter must come before it.
			camera.setParameters(parameters);

			try {
				camera.setPreviewDisplay(holder);// 通过surfaceview显示取景画面
				camera.startPreview();
				// previewing becomes true only when the surface was attached and the preview
				// started. takePicture checks this flag.
				previewing = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.previewAspect = previewRate;

			// Reads the parameters again so the logged sizes are the ones the camera actually
			// kept.
			parameters = camera.getParameters();
			Log.i("CameraPreview", "最终设置:PreviewSize--With = "
					+ parameters.getPreviewSize().width + "Height = "
					+ parameters.getPreviewSize().height);
			Log.i("CameraPreview", "最终设置:PictureSize--With = "
					+ parameters.getPictureSize().width + "Height = "
					+ parameters.getPictureSize().height);
		}
	}

	/**
	 * 打开摄像头, 完成后通知回调
	 */
	public  void openCamera(CameraOpenCallback callback,
			int isLocalOrFrontCamera) {
		Log.i("CameraPreview", "Camera open....");
		try {
			// A value of 0 opens camera index 1, and any other value opens index 0.
			if (isLocalOrFrontCamera == 0) {
				camera = Camera.open(1);
			} else {
				camera = Camera.open(0);
			}
		} catch (Exception e) {
			// If opening throws, the error is only logged and the callback below still runs.
			// camera may then be null or unchanged, and startPreview and takePicture check it for
			// null.
			Log.e("cameraUtils", "打开摄像头失败");
		}
		Log.i("CameraPreview", "Camera open over....");
		callback.onOpened();
	}

	/** Take picture called 拍照 */
	public void takePicture(String imageName, int cameraId) {
		this.fileName = imageName;
		this.cameraId = cameraId;
		// The capture is skipped silently unless a preview is running. The JPEG goes to
		// jpegCallback only, with no shutter or raw callback.
		if (previewing) {
			if (camera != null) {
				camera.takePicture(null, null, jpegCallback);
			}
		}
	}

	/**
	 * 释放摄像头资源
	 */
	public void releaseCamera() {
		// Resets the preview flag and aspect so a later open starts fresh. Setting camera to null
		// makes a second call a no-op.
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
			previewAspect = -1f;
			camera.release();
			camera = null;
		}
	}
}
