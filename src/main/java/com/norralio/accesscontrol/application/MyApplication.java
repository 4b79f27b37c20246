package com.norralio.accesscontrol.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;

import com.b.a.a.a.b.c;
import com.b.a.b.a.e;
import com.b.a.b.c.b_2;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.h;
import com.b.a.b.j;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.helper.chat.CallReceiver;

import java.io.File;

public class MyApplication extends Application {

	private static MyApplication instance = null;
	public static Context appContext;
	private CallReceiver receiver;
	
	@Override
	public void onCreate() {
		EMOptions options = new EMOptions();
		options.setAcceptInvitationAlways(true);
		options.setAutoLogin(true);
		EMClient.getInstance().init(MyApplication.this, options);
		EMClient.getInstance().setDebugMode(false);
		appContext = this;

		IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
		if (receiver == null) {
			receiver = new CallReceiver();
		}
		registerReceiver(receiver, callFilter);

		// Image loader display options, memory/disk cache and downloader setup
		d_2 defaultOptions = null;
		defaultOptions = new f_2()
				.b(R.drawable.default_head)
				.c(R.drawable.default_head)
				.d(R.drawable.default_head).b(true).c(true)
				.a(e.EXACTLY_STRETCHED).a(Bitmap.Config.RGB_565)
				.a(true).a(new b_2(100)).c();
		h config = new j(
				MyApplication.this)
				.a(480, 800)
				.a(480, 800, null)
				.a(3)
				.b(2 * 1024 * 1024)
				.c(50 * 1024 * 1024)
				.a(new c())
				.e(50)
				.a(
						new com.b.a.a.a.a.b_2(new File(Environment
								.getExternalStorageDirectory()
								+ "/anjubao/imagecache")))
				.a(defaultOptions)
				.a(new com.b.a.b.d.a_2(
						MyApplication.this, 5000, 30000)).a();
		g_2.a().a(config);

		super.onCreate();
	}
}
