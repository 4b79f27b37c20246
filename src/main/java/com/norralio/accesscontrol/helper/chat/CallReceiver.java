/*
 * Handles an incoming-call broadcast from the chat SDK, deciding from saved call settings, login
 * state and network type whether to end the call or open the video screen.
 */
package com.norralio.accesscontrol.helper.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.norralio.accesscontrol.VideoActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.CommonUtils;
import com.norralio.accesscontrol.helper.SettingsStore;
import com.norralio.accesscontrol.model.CallConfig;

public class CallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// 拒接来电
		CallConfig config = SettingsStore.getInstance(context).loadSettings();
		// 网络状态
		int networkType = CommonUtils.getNetworkType(context);
		Log.i("~~~~~~~~", "" + networkType);
		// Proceeds when not on mobile data (types 2 and 3) or when receiveVisitorVideo is set.
		// Otherwise it only logs the flag.
		if ((networkType != 2 && networkType != 3) || config.receiveVisitorVideo) {
			// With calls enabled and a logged-in session, the incoming call is ended through the
			// SDK's call manager.
			if (config.callEnabled && Constants.loggedIn) {
				try {
					EMClient.getInstance().callManager().endCall();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				 Log.e("aaa", "aaa");
				System.out.println("aaa");
				 String from = intent.getStringExtra("from");
				 String type = intent.getStringExtra("type");
				 // Opens VideoActivity as an incoming call for the sender in the "from" extra.
				 // NEW_TASK is required because a receiver context has no activity task.
				 context.startActivity(new Intent(context,VideoActivity.class)
				 .putExtra("username", from)
				 .putExtra("isComingCall", true)
				 .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

			}
		} else {
			Log.i("~~~~~~~~", "" + config.receiveVisitorVideo);
		}

	}
}
