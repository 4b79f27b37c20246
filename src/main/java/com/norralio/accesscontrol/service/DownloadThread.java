/*
 * Background thread that downloads an update file over HTTP into a pinke folder on external
 * storage. It reports to SoftwareService's ProgressHandler with codes: 3 for progress, 2 with the
 * finished File, 4 with an error text. It shares apkFile, progress and cancelled with the service.
 */
package com.norralio.accesscontrol.service;

import android.os.Environment;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.client.ClientProtocolException;

class DownloadThread extends Thread {

	final SoftwareService service;
	private final String url;

	DownloadThread(SoftwareService softwareService, String url) {
		this.service = softwareService;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(this.url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// When the server sends no length this is -1, so the percentages below are negative
			// and no progress message goes out.
			long fileLength = conn.getContentLength();

			InputStream is = conn.getInputStream();
			if (is != null) {
				File dir = new File(Environment.getExternalStorageDirectory(), "/pinke");
				if (!dir.exists() && !dir.isDirectory())
					dir.mkdir();
				// The name is the URL text after the last slash, so .../files/app.apk is saved as
				// pinke/app.apk, replacing any earlier file.
				service.apkFile = new File(Environment.getExternalStorageDirectory(), "/pinke/"
						+ this.url.substring((this.url.lastIndexOf("/") + 1)));
				if (service.apkFile.exists())
					service.apkFile.delete();
				service.apkFile.createNewFile();
				BufferedInputStream bis = new BufferedInputStream(is);
				FileOutputStream fos = new FileOutputStream(service.apkFile);
				BufferedOutputStream bos = new BufferedOutputStream(fos);

				long totalRead = 0;
				byte[] buffer = new byte[1024];
				int c = 0;

				// Copies 1024-byte chunks until the stream ends or cancelled becomes true.
				while ((c = bis.read(buffer)) != -1 && !service.cancelled) {
					bos.write(buffer, 0, c);
					totalRead += c;
					int curProgress = (int) (((double) totalRead / fileLength) * 100);
					// Progress is posted only in steps of at least 5 points. For a 200000-byte
					// file with progress at 10, the next message is sent at 30000 bytes (15%).
					if ((curProgress - service.progress) >= 5) {
						service.progress = curProgress;
						Message m = service.progressHandler.obtainMessage(
								3, curProgress);
						service.progressHandler.sendMessage(m);
					}
				}

				bos.flush();
				bos.close();
				fos.flush();
				fos.close();
				is.close();
				bis.close();
			}
			// Code 2 makes the handler install the file. A cancelled download is deleted instead
			// and nothing is posted.
			if (!service.cancelled) {
				Message m = service.progressHandler.obtainMessage(
						2, service.apkFile);
				service.progressHandler.sendMessage(m);
			} else {
				service.apkFile.delete();
			}
		} catch (ClientProtocolException e) {
			Message m = service.progressHandler.obtainMessage(
					4, "下载更新文件失败");
			service.progressHandler.sendMessage(m);
		} catch (IOException e) {
			Message m = service.progressHandler.obtainMessage(
					4, "下载更新文件失败");
			service.progressHandler.sendMessage(m);
		} catch (Exception e) {
			Message m = service.progressHandler.obtainMessage(
					4, "下载更新文件失败");
			service.progressHandler.sendMessage(m);
		}
	}
}
