/*
 * Runs the phone-and-code login. sendCode asks for an SMS code with GetCode, login sends the phone
 * and code with Login, and a successful answer with no uid leads to a Register request for the
 * same phone. The answers arrive in onCaptchaResult, onLoginResult and onRegisterResult. A user
 * with a positive uid is stored, logged into the chat client and sent to MainActivity. loginPhone
 * carries the phone from login() to the Register request.
 */
package com.norralio.accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.LoginRequest;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.network.SessionRequest;
import com.norralio.accesscontrol.network.UserInfoRequest;
import com.norralio.accesscontrol.parser.ResultParser;

/**
 * Login by phone and SMS code. A phone the server does not know is registered as a guest ("游客").
 * A stored user goes straight to the home screen.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	EditText phoneEdit;
	EditText codeEdit;
	TextView sendCodeText;
	TextView termsText;
	Button loginButton;

	/** Seconds left before another code may be asked; LoginCountdownTask counts it down. */
	int countdownSeconds;
	/** Gets message 1000 from LoginCountdownTask each second (LoginCountdownCallback). */
	Handler countdownHandler;

	/** Phone the login was sent for; a new phone is registered with it. */
	private String loginPhone;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_telephone);
		codeEdit = (EditText) findViewById(R.id.et_code);
		sendCodeText = (TextView) findViewById(R.id.tv_code);
		termsText = (TextView) findViewById(R.id.tv_terms_of_use);
		loginButton = (Button) findViewById(R.id.bt_login);
		super.initViews();
	}

	@Override
	protected void initListeners() {
		sendCodeText.setOnClickListener(this);
		termsText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		super.initListeners();
	}

	@Override
	protected void initState(Bundle savedInstanceState) {
		super.initState(savedInstanceState);
		// finish() keeps the login screen off the back stack, so Back from the home screen does
		// not return here.
		if (UserPrefs.getInstance(this).isLoggedIn()) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_code:
			sendCode();
			break;
		case R.id.bt_login:
			login();
			break;
		case R.id.tv_terms_of_use:
			startActivity(new Intent(this, TermsActivity.class));
			break;
		}
	}

	private void sendCode() {
		String phone = phoneEdit.getText().toString().trim();
		// A blank phone only shows a toast; no request is sent and no dialog is shown.
		if (VersionUtils.getInstance().isBlank(phone)) {
			Toast.makeText(this, getString(R.string.login_phone_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		showLoadingDialog(getString(R.string.login_sending_code));
		// For phone 123 the body is {"action":"GetCode","pare":{"phone":"123"}}.
		String json = "{\"action\":\"GetCode\",\"pare\":{\"phone\":\"" + phone + "\"}}";
		sendRequest(new LoginRequest(RequestParams.getInstance(), this, json));
	}

	private void login() {
		String phone = phoneEdit.getText().toString().trim();
		String code = codeEdit.getText().toString().trim();
		if (VersionUtils.getInstance().isBlank(phone)) {
			Toast.makeText(this, getString(R.string.login_phone_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		// The code is checked after the phone, so when both are blank only the phone message is
		// shown.
		if (VersionUtils.getInstance().isBlank(code)) {
			Toast.makeText(this, getString(R.string.login_code_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		// The phone is saved before the request so that onLoginResult registers this phone even if
		// the field is edited while waiting.
		loginPhone = phone;
		showLoadingDialog(getString(R.string.login_logging_in));
		String json = "{\"action\":\"Login\",\"pare\":{\"phone\":\"" + phone + "\",\"code\":\"" + code + "\"}}";
		sendRequest(new SessionRequest(RequestParams.getInstance(), this, json));
	}

	/**
	 * GetCode answer: on success the send-code text counts down 60 seconds and cannot be tapped.
	 */
	public void onCaptchaResult(ResultParser ret) {
		// Only a success starts the countdown; a failure leaves the send-code text tappable.
		if (ret.result.success) {
			// This is set before the thread starts, because LoginCountdownTask counts this field
			// down.
			countdownSeconds = 60;
			sendCodeText.setClickable(false);
			// Handler(Callback) binds to the looper of the thread making this call, so the
			// countdown messages are handled on that thread.
			countdownHandler = new Handler(new LoginCountdownCallback(this));
			new Thread(new LoginCountdownTask(this)).start();
		} else {
			Toast.makeText(this, ret.result.message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Login answer: uid 0 on success means the phone is new, so it is registered as a guest.
	 */
	public void onLoginResult(UserProfile user) {
		// The dialog is dismissed first, so every branch starts without one; the register branch
		// then shows a new dialog.
		dismissLoadingDialog();
		// Cases: success false shows the server message, uid 25 goes home, and a success with uid
		// 0 or below registers the phone.
		if (!user.success) {
			Toast.makeText(this, user.message, Toast.LENGTH_SHORT).show();
		} else if (user.uid > 0) {
			enterHome(user);
		} else {
			showLoadingDialog(getString(R.string.login_logging_in));
			String json = "{\"action\":\"Register\",\"pare\":{\"phone\":\"" + loginPhone + "\",\"name\":\"游客\"}}";
			sendRequest(new UserInfoRequest(RequestParams.getInstance(), this, json));
		}
	}

	public void onRegisterResult(UserProfile user) {
		dismissLoadingDialog();
		// A success with uid 0 still counts as a failure here and shows the server's message.
		if (user.success && user.uid > 0) {
			enterHome(user);
		} else {
			Toast.makeText(this, user.message, Toast.LENGTH_SHORT).show();
		}
	}

	/** Stores the user, logs into the chat server and opens the home screen. */
	private void enterHome(UserProfile user) {
		// The user is stored before the chat login starts. The home screen opens right away, and
		// the chat login result is reported only to LoginChatCallback.
		UserPrefs.getInstance(this).saveUser(user);
		EMClient.getInstance().login(user.hxLoginName, "CHAT_PASSWORD_PLACEHOLDER",
				new LoginChatCallback(this, user.hxLoginName));
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
