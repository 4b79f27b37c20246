/*
 * Thread that streams one file as the raw request body with a fixed length, then reads the whole
 * reply as text. Only an HTTP 200 reply goes further, and it is handed on only when the activity
 * is a TakePhotoActivity. Every failure is just logged, and the connection is disconnected on
 * every path.
 */
package com.norralio.accesscontrol.helper.upload;

import android.app.Activity;
import android.util.Log;

import com.norralio.accesscontrol.TakePhotoActivity;
import com.framework.core.util.StreamUtils;
import com.norralio.accesscontrol.config.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts one photo file to the upload address (body = the file's bytes, file name in the URL) and
 * hands the answered picture URL to TakePhotoActivity on its UI thread.
 */
public class UploadTask extends Thread {

	private final String filePath;
	private final Activity activity;

	public UploadTask(String filePath, Activity activity) {
		this.filePath = filePath;
		this.activity = activity;
	}

	@Override
	public void run() {
		File file = new File(filePath);
		HttpURLConnection conn = null;
		try {
			// "filename=" is appended directly, so uploadUrl must already end where a query
			// parameter can start. URL encoding turns "a b.jpg" into "a+b.jpg".
			URL url = new URL(Constants.uploadUrl + "filename="
					+ URLEncoder.encode(file.getName(), "UTF-8"));
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Connecting and each read may each wait up to 15 seconds before failing.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			// With fixed-length streaming the body is not buffered or chunked, so exactly
			// file.length() bytes must be written.
			conn.setFixedLengthStreamingMode(file.length());

			OutputStream out = conn.getOutputStream();
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				out.flush();
			} finally {
				// Both streams are closed even when a read or write throws, the file first and
				// then the request body.
				in.close();
				out.close();
			}

			// Reading the response code completes the request and waits for the server's reply.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				Log.e("UploadTask", "upload failed, HTTP " + code);
				return;
			}
			// Trimming removes surrounding whitespace such as a trailing newline from the returned
			// URL.
			final String pictureUrl = StreamUtils.readStream(conn.getInputStream()).trim();
			Log.i("UploadTask", "uploaded " + filePath + " -> " + pictureUrl);

			if (activity instanceof TakePhotoActivity) {
				final TakePhotoActivity takePhotoActivity = (TakePhotoActivity) activity;
				// This runs on a worker thread, so the callback is posted to the activity's UI
				// thread.
				takePhotoActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						takePhotoActivity.onUploadSuccess(pictureUrl);
					}
				});
			}
		} catch (Exception e) {
			// One catch covers URL, encoding and I/O failures; the caller gets no signal beyond
			// the log.
			Log.e("UploadTask", "upload failed: " + filePath, e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
