/*
 * Shows one user's profile, fetched by the "uid" extra through UserInfoRequest, and offers
 * deleting that user. onUserInfoLoaded fills name, phone, password and NFC status, and starts the
 * avatar download on its own thread when a URL is present. The delete button opens a confirm
 * dialog whose listeners handle the choice; deleteUser sends the DelUser request.
 */
package com.norralio.accesscontrol;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.CustomDialog;
import com.norralio.accesscontrol.helper.DialogBuilder;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.DeleteFamilyRequest;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.network.UserInfoRequest;
import com.norralio.accesscontrol.view.CircularImage;

public class ShowUserInfoActivity extends BaseActivity implements
		View.OnClickListener {

	TextView nameView;
	TextView phoneView;
	TextView passwordView;
	TextView nfcStatusView;
	CircularImage avatarView;
	ImageView backButton;
	Bitmap avatarBitmap;
	Button deleteButton;
	private CustomDialog deleteDialog;
	ImageHandler avatarHandler = new ImageHandler(this);

	int userId;

	private void downloadAvatar(String url) {
		// LoadImageTask runs on a new thread, off the UI thread.
		new Thread(new LoadImageTask(this, url)).start();
	}

	@Override
	protected void initState(Bundle extraState) {
		// -1 means no uid was passed: no request or loading dialog is started, and the fields stay
		// empty.
		userId = getIntent().getIntExtra("uid", -1);
		if (userId != -1) {
			showLoadingDialog(getString(R.string.hint_loading));
			String content = "{\"action\":\"GetUserInfo\",\"pare\":{\"uid\":\""
					+ userId + "\",\"app\":\"\",\"mobile\":\"\",\"version\":\"\"}}";
			Log.e("login", content);
			sendRequest(new UserInfoRequest(RequestParams.getInstance(), this,
					content));
		}
		super.initState(extraState);
	}

	public void onUserInfoLoaded(UserProfile info) {
		dismissLoadingDialog();
		if (info != null) {
			if (!VersionUtils.getInstance().isBlank(info.avatarUrl)) {
				// A blank avatar URL skips the download.
				downloadAvatar(info.avatarUrl);
			}
			nameView.setText(info.name);
			phoneView.setText(info.phone);
			// A blank password leaves the view without text and shows only a hint.
			if (VersionUtils.getInstance().isBlank(info.password)) {
				passwordView.setHint(getString(R.string.hint_unsetting));
			} else {
				passwordView.setText(info.password);
			}
			if (VersionUtils.getInstance().isBlank(info.nfcCard)) {
				nfcStatusView.setText(getString(R.string.hint_regist_nfc));
			} else {
				nfcStatusView.setText(getString(R.string.hint_registed_nfc));
			}
		}
	}

	public boolean deleteUser(int uid) {
		String jsonObject = "{\"action\":\"DelUser\",\"pare\":{\"uid\":\"" + uid
				+ "\"}}";
		showLoadingDialog(getString(R.string.hint_delete));
		sendRequest(new DeleteFamilyRequest(RequestParams.getInstance(), this,
				jsonObject));
		// Always returns true once the request is queued; the outcome arrives asynchronously and
		// is not reflected here.
		return true;
	}

	@Override
	protected void initViews() {
		nameView = (TextView) findViewById(R.id.text_user_name);
		phoneView = (TextView) findViewById(R.id.text_user_phone);
		passwordView = (TextView) findViewById(R.id.text_user_password);
		nfcStatusView = (TextView) findViewById(R.id.text_nfc_status);
		avatarView = (CircularImage) findViewById(R.id.image_avatar);
		backButton = (ImageView) findViewById(R.id.image_info_back);
		deleteButton = (Button) findViewById(R.id.btn_user_delete);
		super.initViews();
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		super.initListeners();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_show_userinfo;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_user_delete:
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle(getString(R.string.hint_delete_title));
			builder.setMessage(getString(R.string.hint_action));
			builder.setPositiveButton(getString(R.string.text_delete_user),
					new ConfirmDeleteListener(this));
			builder.setNegativeButton(getString(R.string.text_cancel),
					new CancelClickListener(this));
			// Kept in a field so the dialog outlives this click handler.
			deleteDialog = builder.create();
			deleteDialog.show();
			break;
		case R.id.image_info_back:
			ActivityStack.getInstance().finishActivity(this);
			break;
		}

	}

	@Override
	protected void onPause() {
		com.umeng.analytics.MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}
}
