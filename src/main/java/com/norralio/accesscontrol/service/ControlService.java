/*
 * Android service that logs into the Hyphenate chat server with the user name stored in UserPrefs
 * and registers ChatMessageListener to capture incoming images. onDestroy removes that same
 * listener. LoginCallback only logs the outcome, reading userName back from this service.
 */
package com.norralio.accesscontrol.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;

/**
 * 环信聊天服务：登录环信并监听接收到的消息
 */
@SuppressLint("Instantiatable")
public class ControlService extends Service {

    //环信登录用户名
    String userName = "test";
    //环信登录密码
    String password = "CHAT_PASSWORD_PLACEHOLDER";
    /**
     * One listener instance is held so that the object removed in onDestroy is the one added in
     * onStartCommand.
     */
    EMMessageListener messageListener = new ChatMessageListener(this);
    private final String logTag = "easemobService";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        Log.d(logTag, "----------创建环信服务--------");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.i(logTag, "-----------停止服务----------");
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(logTag, "--- -------开启环信服务--------");
        // The SDK login runs asynchronously, so the listener is added without waiting for
        // LoginCallback. Every start command adds it again.
        login();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        Log.d(logTag, "--- -------开启接收消息广播--------");
        return super.onStartCommand(intent, flags, startId);
    }

    private void login() {
        // The stored name replaces the field default. A blank name skips login, but onStartCommand
        // still registers the listener.
        userName = UserPrefs.getInstance(ActivityStack.getInstance().peek()).getUser().hxLoginName;//以当前注册的用户为准
        if(!VersionUtils.getInstance().isBlank(userName))
            EMClient.getInstance().login(userName, password, new LoginCallback(this));
    }
}
