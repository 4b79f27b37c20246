/*
 * Runs on the looper SoftwareService passes in and turns DownloadThread's codes into UI actions.
 * Code 0 toasts msg.obj. Code 2 resets progress, cancels the notification and installs the File.
 * Code 3 redraws the custom notification view. Code 4 cancels the notification. Other codes are
 * ignored.
 */
package com.norralio.accesscontrol.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.norralio.accesscontrol.R;

import java.io.File;

@SuppressLint("HandlerLeak")
class ProgressHandler extends Handler {

	final SoftwareService service;
	private Context context;

	public ProgressHandler(SoftwareService softwareService, Looper looper, Context context) {
		super(looper);
		this.service = softwareService;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			break;
		case 2:
			service.progress = 0;
			service.notificationManager.cancel(service.notificationId);
			service.installApk((File) msg.obj, context);
			break;
		case 3:
			if (service.icon != null)
				service.remoteViews.setImageViewBitmap(R.id.image, service.icon);
			else
				service.remoteViews.setImageViewResource(R.id.image, R.drawable.default_image);
			service.remoteViews.setTextViewText(R.id.title, service.fileName);
			// The text and the bar read service.progress rather than msg.obj, so they show the
			// value DownloadThread stored just before sending.
			service.remoteViews.setTextViewText(R.id.text, "已下载" + service.progress + "%");
			service.remoteViews.setProgressBar(R.id.progress, 100, service.progress, false);
			service.notification.contentView = service.remoteViews;
			service.notificationManager.notify(service.notificationId, service.notification);
			break;
		case 4:
			service.notificationManager.cancel(service.notificationId);
			break;
		}
	}

}
