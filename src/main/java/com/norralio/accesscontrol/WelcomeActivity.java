/*
 * Welcome screen that checks the server version on each resume. It starts ControlService, sends a
 * GetVersion request, and either offers an update dialog when the server version is higher or
 * posts WelcomeToLoginTask after one second. The delayed jump lives on handler, which onPause
 * clears, so leaving the screen cancels it.
 */
package com.norralio.accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.CustomDialog;
import com.norralio.accesscontrol.helper.DialogBuilder;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.Session;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.network.VersionRequest;
import com.norralio.accesscontrol.service.ControlService;

/**
 * 欢迎界面Activity
 *
 */
public class WelcomeActivity extends BaseActivity  {
	private final String logTag = WelcomeActivity.class.getSimpleName();
	private CustomDialog updateDialog; // 是否更新对话框
	final Handler handler = new Handler(); // 延迟跳转登录，离开时取消

	/**
	 * 请求服务器版本信息
	 */
	private void requestVersion() {
		// Sends a JSON body asking for action GetVersion through the base class's sendRequest.
		VersionRequest versionRequest = new VersionRequest(RequestParams.getInstance(), this, "{\"action\":\"GetVersion\"}");
		sendRequest(versionRequest);
	}

	@Override
	protected void initState(Bundle savedInstanceState) {
		super.initState(savedInstanceState);
	}

	public void onVersionReceived(Session app) {
		Log.i(logTag, "检查版本信息成功");
		// The server version comes from sessionId and the download url from code of the returned
		// Session.
		String versionCode = app.sessionId;
		String url = app.code;
		Log.i(logTag, "服务器版本：" + versionCode + "-----下载地址：" + url);
		if (isNewerVersion(versionCode)) {
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle(getString(R.string.new_version));
			builder.setMessage(getString(R.string.is_update));
			builder.setPositiveButton(getString(R.string.update_now), new UpdateClickListener(this, url));
			builder.setNegativeButton(getString(R.string.not_update_now), new WelcomeDialogClickListener(this));
			// The dialog is kept in updateDialog so the activity still holds it after show(), and
			// an earlier one is closed first.
			if (updateDialog != null)
				updateDialog.dismiss();
			updateDialog = builder.create();
			updateDialog.show();

		} else
			handler.postDelayed(new WelcomeToLoginTask(this), 1000);
	}

	/**
	 * 判断服务器上是否有新版本
	 * @param serverVersionCode 服务器返回的新版本标识
	 * @return true表示有新版本
	 */
	boolean isNewerVersion(String serverVersionCode){
		// Both versions go through parseVersionCode and compare as ints: server 12 against local
		// 11 gives true, and equal values give false.
		String localVersionCode = Constants.version; // 本地版本号
		int localVersion = VersionUtils.getInstance().parseVersionCode(localVersionCode);
		int serverVersion = VersionUtils.getInstance().parseVersionCode(serverVersionCode);
		return serverVersion > localVersion;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_welcome;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onPause() {
		// Clears every pending callback and message on handler, including a queued
		// WelcomeToLoginTask.
		handler.removeCallbacksAndMessages(null);
		com.umeng.analytics.MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Runs on every resume, so coming back to this screen checks the version again and can
		// show a new dialog.
		startService(new Intent(this, ControlService.class));
		requestVersion();

	}

	@Override
	protected void onDestroy() {
		// Closes a still-shown update dialog before the activity is destroyed.
		if (updateDialog != null)
			updateDialog.dismiss();
		super.onDestroy();
	}


}
