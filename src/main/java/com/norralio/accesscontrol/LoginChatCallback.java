/*
 * Login callback for the chat service that only logs each outcome, progress or error, with the
 * user name. The error code, message and progress value are not logged, and the activity is not
 * touched.
 */
package com.norralio.accesscontrol;

import android.util.Log;

import com.hyphenate.EMCallBack;

class LoginChatCallback implements EMCallBack
{
	
	final LoginActivity loginActivity;
	private final String userName;
	
	
	
	LoginChatCallback(LoginActivity activity, String name)
	{
		loginActivity = activity;
		userName = name;
	}
	
	
	
	@Override
	public void onError(int code, String error)
	{
		Log.d("LoginActivity", "登陆聊天服务器失败---->" + userName);
	}
	
	
	
	@Override
	public void onProgress(int progress, String status)
	{
		Log.d("LoginActivity", "登陆聊天服务器中---->" + userName);
	}
	
	
	
	@Override
	public void onSuccess()
	{
		Log.d("LoginActivity", "登陆聊天服务器成功---->" + userName);
	}
	

}
