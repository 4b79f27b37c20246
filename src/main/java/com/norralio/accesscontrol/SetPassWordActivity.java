/*
 * Shows the logged-in user's profile and lets them change the password. The stored password is
 * shown without its first four characters. Tapping the image_clear_password view checks the entry
 * is at least four characters and uploads the whole profile through UserUpdateRequest. On success,
 * onPasswordSaved prepends rolePrefix, saves the user locally and closes the screen.
 */
package com.norralio.accesscontrol;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.CommonUtils;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.network.UserUpdateRequest;

public class SetPassWordActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	EditText passwordEdit;
	ImageView clearButton;
	TextView nameView;
	TextView phoneView;
	TextView birthdayView;
	TextView roleView;

	String rolePrefix = "";
	String storedPassword;
	UserProfile currentUser;

	@Override
	protected void initState(Bundle extraState) {
		currentUser = UserPrefs.getInstance(this).getUser();
		if (!VersionUtils.getInstance().isBlank(currentUser.password)) {
			// substring(4) needs a stored password of at least four characters; a shorter
			// non-blank one throws.
			storedPassword = currentUser.password.substring(4);
			passwordEdit.setText(storedPassword);
			clearButton.setVisibility(View.GONE);// 隐藏
		}
		nameView.setText(currentUser.name);
		phoneView.setText(currentUser.phone);
		birthdayView.setText(currentUser.birthday);
		rolePrefix = CommonUtils.getInstance().formatVersion(
				currentUser.frole);
		roleView.setText(rolePrefix + "  ");
		super.initState(extraState);
	}

	// 上传信息
	public void uploadUserInfo(UserProfile info) {
		// Only the file name after the last '/' of avatarUrl is sent, as in NFCActivity.
		showLoadingDialog(getString(R.string.hint_upload_info));
		String str = info.avatarUrl.substring(info.avatarUrl.lastIndexOf("/") + 1);
		String pare = "{'uid':'" + info.uid + "','pwd':'" + info.password
				+ "','url':'" + str + "','birthday':'" + info.birthday
				+ "','sex':'" + info.sex + "','nfccard':'" + info.nfcCard
				+ "','role':'老公'}";
		String content = "{'action':'UpUserInfo','pare':" + pare + "}";
		sendRequest(new UserUpdateRequest(RequestParams.getInstance(), this,
				content));
	}

	public void onPasswordSaved(UserProfile info) {
		dismissLoadingDialog();
		if (info != null) {
			if (info.success) {
				// The upload carried the raw entered text; the prefix is added only after success,
				// before the user is saved.
				currentUser.password = rolePrefix + currentUser.password;
				UserPrefs.getInstance(this).saveUser(currentUser);
				ActivityStack.getInstance().finishActivity(this);
			}
			// Shown for both success and failure, whenever a response object arrived.
			Toast.makeText(this, info.message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.image_password_back);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		nameView = (TextView) findViewById(R.id.text_account_name);
		phoneView = (TextView) findViewById(R.id.text_user_phone);
		birthdayView = (TextView) findViewById(R.id.text_user_birthday);
		roleView = (TextView) findViewById(R.id.text_user_role);
		clearButton = (ImageView) findViewById(R.id.image_clear_password);
	}

	public TextWatcher passwordWatcher = new PasswordTextWatcher(this);

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		passwordEdit.addTextChangedListener(passwordWatcher);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_set_password;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_password_back:
			ActivityStack.getInstance().finishActivity(this);
			break;
		case R.id.image_clear_password:
			String password = passwordEdit.getText().toString();
			if (VersionUtils.getInstance().isBlank(password)) {
				Toast.makeText(this, getString(R.string.hint_password_null),
						Toast.LENGTH_SHORT).show();
				return;
			} else if (password.length() < 4) {
				Toast.makeText(this, getString(R.string.hint_password04),
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				// Overwrites the in-memory password before upload; if the upload fails, that raw
				// value stays in memory but is never saved.
				currentUser.password = password;
				uploadUserInfo(currentUser);
			}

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
