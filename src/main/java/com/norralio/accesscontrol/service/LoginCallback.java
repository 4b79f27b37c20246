/*
 * Hyphenate login callback passed by ControlService.login. Each outcome is only logged with the
 * service's current userName. No state changes and no retry happen.
 */
package com.norralio.accesscontrol.service;

import android.util.Log;

import com.hyphenate.EMCallBack;

class LoginCallback implements EMCallBack {

    final ControlService service;

    LoginCallback(ControlService controlService) {
        this.service = controlService;
    }

    @Override
    public void onError(int code, String error) {
        Log.d("easemobService", "登陆聊天服务器失败---->" + service.userName);
    }

    @Override
    public void onProgress(int progress, String status) {
        Log.d("easemobService", "登陆聊天服务器中---->" + service.userName);
    }

    @Override
    public void onSuccess() {
        Log.d("easemobService", "登陆聊天服务器成功---->" + service.userName);
    }
}
