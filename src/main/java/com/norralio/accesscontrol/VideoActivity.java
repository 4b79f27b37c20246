/*
 * Incoming video call screen built on the Hyphenate chat SDK. initState wakes the screen over the
 * lock screen, reads the caller's username, loads CallConfig, registers CallStateListener, sets
 * the audio to ringtone mode on the speaker, rings and vibrates as the settings allow, and binds
 * the local and remote surfaces to the call manager. onResume may download the visitor image and
 * start receiveThread. The buttons answer, reject or end the call, or send openDoorMessage to the
 * caller as chat text. onDestroy stops the alerts and the picture loop and removes the downloaded
 * file along with the shared Constants image state.
 */
package com.norralio.accesscontrol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;
import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.CommonUtils;
import com.norralio.accesscontrol.helper.CustomDialog;
import com.norralio.accesscontrol.helper.DialogBuilder;
import com.norralio.accesscontrol.helper.SettingsStore;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.helper.chat.FileUtils;
import com.norralio.accesscontrol.model.CallConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 视频通话
 * </p>
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener {

	/** 开门按钮 */
	private Button unlockButton, unlockButton2;

	private LinearLayout buttonLayout;

	Button hangupButton;

	private Button rejectButton, answerButton;

	RelativeLayout rootLayout;

	/** 对方画面 */
	private EMOppositeSurfaceView remoteView;

	/** 本地画面 */
	EMLocalSurfaceView localView;

	private EMCallStateChangeListener callStateListener;

	private SurfaceHolder remoteHolder;

	ImageView avatarView;

	Bitmap bitmap;

	/**
	 * Set together with answered when the call is answered.
	 */
	private boolean callAnswered;

	protected AudioManager audioManager;

	Ringtone ringtone;

	CallConfig settings;

	/** 状态显示 */
	TextView statusText;

	/**
	 * Starts as CANCED; rejecting sets REFUESD.
	 */
	CallStatus callState = CallStatus.CANCED;

	/**
	 * Set by both the door-open path and the hang-up button.
	 */
	boolean doorOpened = false;

	/**
	 * receiving is set while receiveThread polls for the visitor picture; answering or leaving
	 * clears it, which ends that loop.
	 */
	boolean answered, receiving;

	Handler handler = new Handler();

	/**
	 * Caller's chat id from the "username" extra; text messages such as openDoorMessage are
	 * addressed to it.
	 */
	private String username = "";

	String logTag = "VideoActivity";

	/**
	 * tempFilePath is set by downloadImage and cleared in onDestroy; openDoorMessage is the text
	 * sent by both door buttons.
	 */
	String tempFilePath, openDoorMessage = "{\"option\": \"1009\",\"optionid\": \"1234\" }";

	SoundPool soundPool;

	/**
	 * Set only when vibration is enabled, which is why every cancel call checks it for null.
	 */
	Vibrator vibrator;

	ImageDisplayHandler callHandler = new ImageDisplayHandler(this);

	Thread receiveThread;

	private EMCallManager.EMVideoCallHelper videoCallHelper;

	/**
	 * Stream id passed to soundPool.stop when the door opens or the call is hung up.
	 */
	int streamId;

	private CustomDialog exitDialog;

	/**
	 * Rotates by the given degrees, then mirrors horizontally; createBitmap fits the output to the
	 * transformed bounds and filters it. A null source gives null. Example: 90 on a 200x100 bitmap
	 * gives a mirrored 100x200 copy.
	 */
	public static Bitmap rotateAndMirror(Bitmap srcBitmap, float rotate) {
		Bitmap dstBitmap = null;
		if (srcBitmap != null) {
			Matrix matrix = new Matrix();

			matrix.postRotate(rotate);

			matrix.postScale(-1, 1);

			dstBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(),
					matrix, true);
		}
		return dstBitmap;
	}

	/**
	 * 下载图片
	 */
	private void downloadImage(String url, Map<String, String> headers) {
		File file = new File(Constants.imagePath);

		// 设置临时文件
		tempFilePath = file.getParent() + "/temp_" + file.getName();

		ImageDownloadCallback callback = new ImageDownloadCallback(this);
		// The SDK reports the download to an ImageDownloadCallback built on this activity.
		EMClient.getInstance().chatManager().downloadFile(url, tempFilePath, headers, callback);
	}

	/**
	 * 发送文本消息
	 * 
	 * @param content
	 */
	private void sendTextMessage(String content) {
		// username为接收者的环信ID
		EMMessage message = EMMessage.createTxtSendMessage(content, username);
		// The send result is not checked here, and callers continue at once.
		EMClient.getInstance().chatManager().sendMessage(message);
	}

	/**
	 * 开启振动
	 */
	private void vibrate() {
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		long[] pattern = new long[] { 1000, 1000, 1000, 1000 }; // OFF/ON/OFF/ON...
		// Repeat index 0 loops the whole pattern until vibrator.cancel() is called.
		vibrator.vibrate(pattern, 0);
	}

	@Override
	protected void initState(Bundle savedInstanceState) {
		super.initState(savedInstanceState);
		Log.i("video", "~~~~~~~~~~~~~~~");
		// 锁屏时显示并点亮屏幕
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		username = getIntent().getStringExtra("username");

		settings = SettingsStore.getInstance(this).loadSettings();

		Log.i("qqq", "```````````" + username);

		remoteView = (EMOppositeSurfaceView) findViewById(R.id.opposite_surface);
		localView = (EMLocalSurfaceView) findViewById(R.id.local_surface);
		remoteHolder = remoteView.getHolder();

		// 注册通话状态监听接口
		registerCallListener();

		Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Ringtone mode on the speaker lasts until answering, when enableSpeakerphone switches to
		// MODE_IN_COMMUNICATION.
		audioManager.setMode(AudioManager.MODE_RINGTONE);
		audioManager.setSpeakerphoneOn(true);

		// 如果开启响铃
		if (settings.toneEnabled) {
			// ringtone stays null when the tone is off, hence the null checks in the stop paths.
			ringtone = RingtoneManager.getRingtone(this, notification);
			ringtone.play();
			Log.i("video", "响铃。。。。。");
		}

		// 如果开启震动
		if (settings.vibrationEnabled) {
			vibrate();
		}

		// Local and remote views are attached here, once, for the whole call.
		EMClient.getInstance().callManager().setSurfaceView(localView, remoteView);
		// 视频通话管理类
		videoCallHelper = EMClient.getInstance().callManager().getVideoCallHelper();
	}

	@Override
	protected void initViews() {
		unlockButton = (Button) findViewById(R.id.open_door_button);
		avatarView = (ImageView) findViewById(R.id.avatar_view);
		statusText = (TextView) findViewById(R.id.status_text_view);
		buttonLayout = (LinearLayout) findViewById(R.id.video_buttons_layout);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		rejectButton = (Button) findViewById(R.id.reject_button);
		answerButton = (Button) findViewById(R.id.answer_button);
		hangupButton = (Button) findViewById(R.id.hangup_button);
		statusText = (TextView) findViewById(R.id.status_text_view);
		unlockButton2 = (Button) findViewById(R.id.open_door_button2);
	}

	@Override
	protected void initListeners() {
		rejectButton.setOnClickListener(this);
		answerButton.setOnClickListener(this);
		hangupButton.setOnClickListener(this);
		// The root layout is registered too, but its clicks fall to the default case in onClick.
		rootLayout.setOnClickListener(this);
		unlockButton2.setOnClickListener(this);
		unlockButton.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.video_activity;
	}

	/**
	 * 
	 * 开门成功
	 */
	public void onDoorOpened() {
		Log.i(logTag, "开门成功---");
		// soundPool and vibrator may be null when those alerts were never started.
		if (soundPool != null) {
			soundPool.stop(streamId);
		}

		if (vibrator != null) {
			vibrator.cancel();
		}

		doorOpened = true;

		statusText.setText("已开门");
		try {
			// If ending the call throws, the screen is finished directly; the loading dialog is
			// dismissed either way.
			EMClient.getInstance().callManager().endCall();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
		dismissLoadingDialog();
	}

	/**
	 * 启用扬声器
	 */
	protected void enableSpeakerphone() {
		try {
			// Forces the speaker on and moves the mode from ringtone to in-communication for the
			// live call; any failure is only logged.
			if (!audioManager.isSpeakerphoneOn()) {
				audioManager.setSpeakerphoneOn(true);
			}
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 注册视频通话状态监听接口
	 */
	void registerCallListener() {
		callStateListener = new CallStateListener(this);
		EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);

	}

	/**
	 * 各种按钮动作
	 */
	@Override
	public void onClick(View v) {
		UserPrefs.getInstance(this).getUser();
		switch (v.getId()) {

		// 接听电话
		case R.id.answer_button:
			// Disabled first so a repeated tap cannot answer twice.
			answerButton.setEnabled(false);

			// 关闭彩铃
			if (ringtone != null) {
				ringtone.stop();
			}

			// 关闭振动
			if (vibrator != null) {
				vibrator.cancel();
			}

			// 销毁此线程
			if (receiveThread != null) {
				// Clearing receiving stops the picture loop; the thread is not waited for.
				receiving = false;
				Log.i("~~~~~~~~", "接收图片的线程销毁");
			}

			// 接通通话
			try {
				avatarView.setVisibility(View.GONE);
				statusText.setText("正在接听...");
				// An exception here finishes the screen, yet the button changes below still run.
				EMClient.getInstance().callManager().answerCall();
				enableSpeakerphone();
				callAnswered = true;
				answered = true;
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}

			// Swaps the answer and reject row for the unlock and hang-up buttons.
			unlockButton.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.INVISIBLE);
			hangupButton.setVisibility(View.VISIBLE);

			break;

		case R.id.reject_button:
			rejectButton.setEnabled(false);
			Log.i("videoactivity", settings.callEnabled + "1----" + Constants.loggedIn);
			// With callEnabled set, rejecting marks the shared login flag true.
			if (settings.callEnabled) {
				Constants.loggedIn = true;
				Log.i("videoactivity", settings.callEnabled + "----" + Constants.loggedIn);
			}

			// 停止响铃
			if (ringtone != null) {
				ringtone.stop();
			}

			// 停止震动
			if (vibrator != null) {
				vibrator.cancel();
			}

			// 拒接电话
			try {
				// On failure the screen is finished; callState is set to REFUESD either way.
				EMClient.getInstance().callManager().rejectCall();
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}

			callState = CallStatus.REFUESD;

			break;

		case R.id.open_door_button:
			showLoadingDialog("正在开门...");
			// onDoorOpened runs right after the send, without waiting for any reply from the
			// caller.
			sendTextMessage(openDoorMessage);
			onDoorOpened();
			break;

		case R.id.open_door_button2:
			// Same steps as open_door_button.
			showLoadingDialog("正在开门...");
			sendTextMessage(openDoorMessage);
			onDoorOpened();
			break;

		case R.id.hangup_button:
			hangupButton.setEnabled(false);

			// 关闭彩铃
			if (soundPool != null) {
				// Unlike answering, hang-up stops the soundPool stream, not the ringtone.
				soundPool.stop(streamId);
			}

			// 停止震动
			if (vibrator != null) {
				vibrator.cancel();
			}

			// Hang-up sets doorOpened too, so the flag alone does not tell a door opening from a
			// hang-up.
			doorOpened = true;

			statusText.setText("正在挂断...");
			try {
				EMClient.getInstance().callManager().endCall();
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing receiving ends the picture loop if it is still running.
		receiving = false;
		if (ringtone != null) {
			ringtone.stop();
		}
		if (vibrator != null) {
			vibrator.cancel();
		}
		// The temp file is deleted and the shared Constants image state reset only when a download
		// was started, so a later call starts without a pending image.
		if (!VersionUtils.getInstance().isBlank(tempFilePath)) {
			File file = new File(tempFilePath);
			new FileUtils().deleteFile(file);
			tempFilePath = "";
			Constants.imagePath = "";
			bitmap = null;
			Constants.currentMessage = null;
		}
		super.onDestroy();
	}

	/**
	 * 返回键确认挂断
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 显示退出确认对话框
			DialogBuilder builder = new DialogBuilder(this);
			builder.setMessage("您想要要挂断视频吗？");
			builder.setTitle("温馨提示");
			// Both choices are handled by listeners that receive this activity.
			builder.setPositiveButton("挂断", new HangUpClickListener(this));
			builder.setNegativeButton("继续", new CancelCallClickListener(this));
			exitDialog = builder.create();
			exitDialog.show();
			// Returning true consumes the back key, so the screen stays open until the user
			// chooses.
			return true;
		}
		// Other keys go to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// The network type is read from the activity at the top of ActivityStack.
		int netType = CommonUtils.getNetworkType(ActivityStack.getInstance().peek());
		// Either the receiveVisitorPhoto setting or a network type of 1 enables the photo path.
		if (settings.receiveVisitorPhoto || netType == 1) {
			Log.e(logTag, Constants.imagePath + "_________________________");
			Log.e(logTag, Constants.currentMessage + "____________________");
			// Needs both a pending image message and a non-blank image path; otherwise the default
			// image is shown.
			if (Constants.currentMessage != null
					&& !VersionUtils.getInstance().isBlank(Constants.imagePath)) {
				EMImageMessageBody body = (EMImageMessageBody) Constants.currentMessage.getBody();
				String secret = body.getSecret();
				String url = body.getRemoteUrl();

				Map<String, String> headers = new HashMap<String, String>();
				// The share-secret header is added only when the message body carries a secret.
				if (!TextUtils.isEmpty(secret)) {
					headers.put("share-secret", secret);
				}
				// 加载图片
				downloadImage(url, headers);

				// 打开预览线程
				receiving = true;
				// Every resume that reaches this point starts a new download and a new
				// receiveThread.
				receiveThread = new Thread(new VideoFrameLoader(this));
				receiveThread.start();
			} else {
				avatarView.setImageResource(R.drawable.default_image);
			}
		}
		super.onResume();
	}

}
