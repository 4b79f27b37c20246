/*
 * Service started with "url" and "name" extras. It shows a download notification using a custom
 * RemoteViews layout, creates a ProgressHandler, and starts a DownloadThread. The thread writes
 * the package-private fields below and posts codes to the handler. The handler refreshes the
 * notification and, when the file is complete, calls installApk to open the system package
 * installer.
 */
package com.norralio.accesscontrol.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.WelcomeActivity;

import java.io.File;

public class SoftwareService extends Service {

	File apkFile = null;
	/**
	 * DownloadThread checks this between chunks. When true, it stops copying and deletes the
	 * partial file.
	 */
	boolean cancelled = false;
	/**
	 * Last posted percent. The handler resets it to 0 when the download finishes.
	 */
	int progress = 0;
	Bitmap icon;
	/**
	 * The same id is used for notify and cancel, so every update replaces one notification.
	 */
	int notificationId = 1234;
	Bitmap defaultIcon = null;
	NotificationManager notificationManager;
	Notification notification;
	RemoteViews remoteViews;
	ProgressHandler progressHandler;
	String fileName;

	/**
	 * Opens the file URI with the APK MIME type. FLAG_ACTIVITY_NEW_TASK is required because the
	 * context is a service, not an activity.
	 */
	final void installApk(File file, Context context) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// A start without a url extra does nothing.
		if (intent != null && intent.getStringExtra("url") != null) {
			String url = intent.getStringExtra("url");
			fileName = intent.getStringExtra("name");

			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notification = new Notification();
			notification.icon = android.R.drawable.stat_sys_download;

			notification.tickerText = "";
			notification.when = System.currentTimeMillis();
			notification.defaults = Notification.DEFAULT_LIGHTS;
			remoteViews = new RemoteViews(getPackageName(), R.layout.cust_notification_row);

			notification.contentView = remoteViews;

			Intent index = new Intent(this, WelcomeActivity.class);
			PendingIntent pintent = PendingIntent.getActivity(this, 0, index, 0);

			notification.setLatestEventInfo(this, "", "", pintent);
			notificationManager.notify(notificationId, notification);
			// Service callbacks run on the main thread, so this is the main looper and
			// handleMessage runs there.
			progressHandler = new ProgressHandler(this, Looper.myLooper(), this);
			// This first code 3 is only queued. It is handled after onStart returns, by which time
			// icon has been decoded, and it draws the bar at 0%.
			Message m = progressHandler
					.obtainMessage(3, 0);
			progressHandler.sendMessage(m);

			icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

			downloadApk(url);
		}
	}

	private void downloadApk(String url) {
		(new DownloadThread(this, url)).start();
	}

}
