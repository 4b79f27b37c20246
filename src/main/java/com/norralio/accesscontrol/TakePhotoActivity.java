/*
 * Screen that captures a face photo and reacts to the server's check of it. initState picks the
 * back camera when the "activity" extra is blank and the front one otherwise, sizes the preview to
 * the screen, loads the user into the static userInfo and starts OpenCameraThread; onOpened, the
 * CameraOpenCallback method, binds the preview. A shutter tap names the file, asks CameraManager
 * to shoot and posts a delayed message. onUploadSuccess sends a face query whose action depends on
 * fromActivity, and onImageChecked records the verdict, posts a handler message once and deletes
 * the local file. Messages posted to handler go to TakePhotoCallback.
 */
package com.norralio.accesscontrol;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.CameraManager;
import com.norralio.accesscontrol.helper.CameraOpenCallback;
import com.norralio.accesscontrol.helper.ScreenUtils;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.PhotoRequest;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.parser.ResultParser;
import com.norralio.accesscontrol.view.CameraSurfaceView;

import java.io.File;

/**
 * 人脸拍照
 * 
 */
public class TakePhotoActivity extends BaseActivity implements View.OnClickListener, CameraOpenCallback {
	/** 拍照按钮 */
	ImageView takePhotoButton;

	/** 关闭按钮 */
	private ImageView closeButton;

	/** 切换摄像头 */
	private ImageView switchCameraButton;

	Bundle savedState = null;

	/** 相机预览 */
	CameraSurfaceView cameraView = null;

	/**
	 * Camera facing selector; initState overwrites it, and the switch button toggles it between
	 * back and front.
	 */
	int cameraFacing = 0;

	/**
	 * Stays -1 until layoutViews stores the screen ratio; initState calls layoutViews before
	 * starting the camera thread, and onOpened passes the value to startPreview.
	 */
	float previewRate = -1;

	/**
	 * Value of the "activity" intent extra: blank selects the GetFaceInfo path and message 1,
	 * "addFimalyActivity" selects GetFaceInfo2 and message 3.
	 */
	String fromActivity;

	/**
	 * Set on each shutter tap; it is both the filename sent in the face query and the file deleted
	 * in onImageChecked.
	 */
	String photoFileName = "";

	/**
	 * Set true on a successful check result; nothing shown sets it back to false.
	 */
	boolean photoValid = false;

	/**
	 * Lets only the first check result post a handler message; later results still update
	 * photoValid and delete the file.
	 */
	boolean firstResult = true;

	int maxRetry = 4;

	String uploadedUrl;

	/**
	 * Static, so every instance shares the user loaded by the latest initState.
	 */
	static UserProfile userInfo;

	protected String tag = "TakePhotoActivity";

	/**
	 * Messages 1, 2 and 3 posted by this activity are handled by a TakePhotoCallback that holds
	 * this instance.
	 */
	private Handler handler = new Handler(new TakePhotoCallback(this));

	/**
	 * <p>
	 * 布局适配
	 * </p>
	 */
	private void layoutViews() {
		// 相机预览
		ViewGroup.LayoutParams params = cameraView.getLayoutParams();
		Point p = ScreenUtils.getScreenSize(this);
		params.width = p.x;
		params.height = p.y;
		previewRate = ScreenUtils.getScreenRatio(this);
		cameraView.setLayoutParams(params);

		// 拍照按钮
		ViewGroup.LayoutParams buttonParams = takePhotoButton.getLayoutParams();
		// Shutter button is fixed at 80 dp square, converted to pixels for this screen's density.
		buttonParams.width = ScreenUtils.dpToPx(this, 80);
		buttonParams.height = ScreenUtils.dpToPx(this, 80);
		takePhotoButton.setLayoutParams(buttonParams);
	}

	@Override
	protected void initState(Bundle savedInstanceState) {
		super.initState(savedInstanceState);
		fromActivity = getIntent().getStringExtra("activity");
		if (VersionUtils.getInstance().isBlank(fromActivity)) {
			// Any non-blank extra, not only "addFimalyActivity", selects the front camera.
			cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
		} else {
			cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		}
		layoutViews();
		// Overwrites the static userInfo, which onClick and onUploadSuccess read for uid and
		// hxLoginName.
		userInfo = UserPrefs.getInstance(this).getUser();

		new OpenCameraThread(this).start();
	}

	/**
	 * 收到人脸响应
	 * 
	 * @param resultParser
	 */
	public void onImageChecked(ResultParser resultParser) {
		dismissLoadingDialog();
		// A null result leaves photoValid unchanged but still runs the dispatch and file deletion
		// below.
		if (resultParser.result != null) {
			if (resultParser.result.success) {// 照片有效
				photoValid = true;
				Log.e("takephoto", "~~~图片可用");
			} else {
				Log.e("takephoto", "~~~图片不可用");
			}
		}

		// Any extra other than blank or "addFimalyActivity" posts no message.
		if (firstResult) {
			if (VersionUtils.getInstance().isBlank(fromActivity)) {
				// 人脸验证
				handler.sendEmptyMessage(1);
			} else if ("addFimalyActivity".equals(fromActivity)) {
				handler.sendEmptyMessage(3);
			}
		}
		firstResult = false;

		// 删除图片
		File file = new File(Environment.getExternalStorageDirectory() + "/doorcam/"
				+ photoFileName);
		// The local photo is deleted whatever the verdict was.
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 
	 * 图片上传成功
	 * 
	 * @param uploadedUrl
	 */
	public void onUploadSuccess(String uploadedUrl) {
		this.uploadedUrl = uploadedUrl;
		Log.i("takephoto", "上传成功~~~" + this.uploadedUrl);

		if (VersionUtils.getInstance().isBlank(fromActivity)) {
			// 查询人脸
			String pare = "{\"action\":\"GetFaceInfo\",\"pare\":{" + "\"uid\":\""
					+ userInfo.uid + "\",\"filename\":\"" + photoFileName + "\"}}";
			sendRequest(new PhotoRequest(RequestParams.getInstance(), this, pare));
		} else if ("addFimalyActivity".equals(fromActivity)) {
			// 家人验证
			String pare = "{\"action\":\"GetFaceInfo2\",\"pare\":{" + "\"filename\":\""
					+ photoFileName + "\"}}";
			sendRequest(new PhotoRequest(RequestParams.getInstance(), this, pare));
		}
	}

	@Override
	protected void initViews() {
		takePhotoButton = (ImageView) findViewById(R.id.take_photo_button);
		closeButton = (ImageView) findViewById(R.id.close_button);
		switchCameraButton = (ImageView) findViewById(R.id.camera_switch_button);
		cameraView = (CameraSurfaceView) findViewById(R.id.camera_view);
	}

	@Override
	protected void initListeners() {
		takePhotoButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.take_photo_activity;
	}

	/**
	 * 启动超时
	 */
	void scheduleTimeout() {
		// Message 2 reaches TakePhotoCallback 2000 ms after takePicture is requested.
		Message msg = handler.obtainMessage(2);
		handler.sendMessageDelayed(msg, 2000);
	}

	@Override
	public void onOpened() {
		try {
			// Waits 500 ms before binding the preview, blocking whichever thread delivers this
			// callback.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// 绑定到预览控件
		SurfaceHolder holder = cameraView.getSurfaceHolder();
		CameraManager.getInstance().startPreview(holder, previewRate);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close_button:
			ActivityStack.getInstance().finishActivity(this);
			break;

		case R.id.take_photo_button:
			// Disabled so a second tap cannot start another capture while this one runs.
			takePhotoButton.setClickable(false);
			// 设置文件名
			photoFileName = userInfo.uid + "_" + userInfo.hxLoginName + "_" + System.currentTimeMillis() + ".jpg";
			showLoadingDialog(getString(R.string.taking_screen_shot));
			CameraManager.getInstance().takePicture(photoFileName, cameraFacing);
			scheduleTimeout();
			break;

		case R.id.camera_switch_button:
			// The open camera is released before the facing flips and ReopenCameraThread opens the
			// other one.
			CameraManager.getInstance().releaseCamera();
			if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
			} else {
				cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
			}
			new ReopenCameraThread(this).start();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Camera is released when the screen is destroyed.
		CameraManager.getInstance().releaseCamera();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		// Pausing removes the screen through ActivityStack, so leaving it ends it.
		ActivityStack.getInstance().finishActivity(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
