// Stand-in for com.hyphenate.chat.EMClient of the Hyphenate (Easemob) chat/call cloud SDK (a cloud
// messaging, sign-in and video-call service). No cloud behind it: login answers through the
// callback (success for a non-blank user name), calls and messages go through the managers'
// listeners.
package com.hyphenate.chat;

import android.content.Context;
import android.util.Log;

import com.hyphenate.EMCallBack;

public class EMClient {

	private static final EMClient instance = new EMClient();

	private final EMCallManager callManager = new EMCallManager();
	private final EMChatManager chatManager = new EMChatManager();
	private Context context;
	private EMOptions options;
	private boolean debugMode;
	private String currentUser;

	public static EMClient getInstance() {
		return instance;
	}

	public void init(Context context, EMOptions options) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.options = options;
	}

	/** The context init was given (null before init). */
	public Context getContext() {
		return context;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	/**
	 * The password is ignored here; the SDK checks it with the server.
	 */
	public void login(String userName, String password, EMCallBack callback) {
		if (userName == null || userName.trim().isEmpty()) {
			Log.d("EMClient", "login refused: blank user name");
			callback.onError(101, "invalid user name");
			return;
		}
		currentUser = userName;
		Log.d("EMClient", "logged in as " + userName);
		callback.onSuccess();
	}

	/**
	 * Here unbindToken is ignored and the result is always 0.
	 */
	public int logout(boolean unbindToken) {
		Log.d("EMClient", "logout " + currentUser);
		currentUser = null;
		return 0;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public EMCallManager callManager() {
		return callManager;
	}

	public EMChatManager chatManager() {
		return chatManager;
	}
}
