// Stand-in for com.hyphenate.chat.EMChatManager of the Hyphenate (Easemob) chat/call cloud SDK.
// No cloud behind it: incoming messages reach the app only through the listeners it registered
// (public `listeners`); what the app sends is kept in public `sentMessages`; downloadFile really
// downloads the URL.
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

	/** The message listeners the app registered; deliver a message by calling them. */
	public final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();

	/** Every message the app sent, oldest first. */
	public final List<EMMessage> sentMessages = new CopyOnWriteArrayList<EMMessage>();

	public void addMessageListener(EMMessageListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeMessageListener(EMMessageListener listener) {
		listeners.remove(listener);
	}

	public void sendMessage(EMMessage message) {
		Log.d("EMChatManager", "send " + message);
		sentMessages.add(message);
	}

	public void downloadFile(final String remoteUrl, final String localFilePath,
			final Map<String, String> headers, final EMCallBack callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
					if (headers != null) {
						for (Map.Entry<String, String> header : headers.entrySet()) {
							connection.setRequestProperty(header.getKey(), header.getValue());
						}
					}
					int status = connection.getResponseCode();
					if (status != HttpURLConnection.HTTP_OK) {
						connection.disconnect();
						callback.onError(status, "download failed: HTTP " + status);
						return;
					}
					File file = new File(localFilePath);
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					int length = connection.getContentLength();
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[8192];
						long total = 0;
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
							total += n;
							if (length > 0) {
								callback.onProgress((int) (total * 100 / length), "");
							}
						}
					} finally {
						out.close();
						in.close();
						connection.disconnect();
					}
					callback.onSuccess();
				} catch (Exception e) {
					Log.e("EMChatManager", "download failed: " + remoteUrl, e);
					callback.onError(400, String.valueOf(e.getMessage()));
				}
			}
		}, "EMChatManager-download").start();
	}
}
