/*
 * Grab-bag of device and format helpers: network classification, package inspection, image
 * download and cropping, date and version string formatting. Several helpers rely on
 * VersionUtils.isBlank for null-or-whitespace checks. The instance methods and the static ones
 * share no state.
 */
package com.norralio.accesscontrol.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.norralio.accesscontrol.model.NoticeMessage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
	private static CommonUtils instance;

	/**
	 * 单例模式获取本类的一个对象
	 * 
	 * @return 本类的对象
	 */
	public static CommonUtils getInstance() {
		if (instance == null) {
			instance = new CommonUtils();
		}
		return instance;
	}

	/**
	 * Copies in 1 KB chunks until end of stream. Neither stream is closed here.
	 */
	private void copyStream(InputStream is, OutputStream os) throws IOException {
		byte[] bytes = new byte[1024];
		int bytesRead = 0;
		while ((bytesRead = is.read(bytes)) != -1) {
			os.write(bytes, 0, bytesRead);
		}
	}

	/**
	 * 检验手机号是否正确
	 */
	public static boolean isPhoneNumber(String phoneNumber) {
		// Whole-string match: 11 digits, starting with 1 and then one of 3, 5, 8 or 7.
		Pattern p = Pattern
				.compile("[1][3587]\\d{9}");
		Matcher m = p.matcher(phoneNumber);
		return m.matches();
	}

	/**
	 * Returns 0 with no active network, 1 on Wi-Fi, 3 on mobile whose extra info is "cmnet" in any
	 * case, and 2 on other mobile. Mobile with blank extra info, and any other network type, stays
	 * 0.
	 */
	public static int getNetworkType(Context context) {
		int netType = 0;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = networkInfo.getExtraInfo();
			if (!VersionUtils.getInstance().isBlank(extraInfo)) {
				if (extraInfo.toLowerCase().equals("cmnet")) {
					netType = 3;
				} else {
					netType = 2;
				}
			}
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = 1;
		}
		return netType;
	}

	/**
	 * Scans every installed package for one fixed package name. A null package list is treated as
	 * not installed.
	 */
	public static boolean isWeChatInstalled(Context context) {
		List<PackageInfo> packageInfos = context.getPackageManager()
				.getInstalledPackages(0);
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packName = packageInfos.get(i).packageName;
				if (packName.equals("com.tencent.mm")) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	public Bitmap cropToSquare(Bitmap origin) {
		int width = origin.getWidth();
		int height = origin.getHeight();
		// Keeps the centred square of the shorter side. A 400x300 bitmap gives side 300, x offset
		// 50 and y offset 0.
		int newLength = width > height ? height : width;
		int cropWidth = (width > height) ? (width - height) / 2 : 0;
		int cropHeight = (width > height) ? 0 : (height - width) / 2;
		return Bitmap.createBitmap(origin, cropWidth, cropHeight, newLength,
				newLength, null, false);
	}

	public void dialPhone(Context context) {
		// Calls a fixed number with ACTION_CALL, which places the call directly rather than
		// opening the dialer.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ "55501234"));
		context.startActivity(intent);
	}

	// 判断是不是系统应用程序
	public boolean isSystemApp(ApplicationInfo appinfo) {
		if ((appinfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * 从URL地址获取Bitmap
	 */
	public Bitmap downloadBitmap(String url) {
		final int IO_BUFFER_SIZE = 1024;
		Bitmap bitmap = null;
		try (InputStream in = new java.net.URL(url).openStream()) {
			BufferedInputStream bis = new BufferedInputStream(in,
					IO_BUFFER_SIZE);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(stream,
					IO_BUFFER_SIZE);
			copyStream(bis, bos);
			bos.flush();
			byte[] imageBytes = stream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
					imageBytes.length);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;

	}

	/**
	 * 获取当前系统时间
	 */
	public String getCurrentDate() {
		// The format is created per call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		String date = sDateFormat.format(new java.util.Date(System
				.currentTimeMillis()));
		return date;
	}

	/**
	 * 转换版本号
	 */
	public String formatVersion(String version) {
		String str = "";
		if (!VersionUtils.getInstance().isBlank(version)) {
			String[] strings = version.split("_");
			String h = strings[1].length() == 1 ? "0" + strings[1] : strings[1];
			String l = strings[2].length() == 1 ? h + "0" + strings[2] : h
					+ strings[2];
			str = l;
		}
		return str;
	}

	/**
	 * Lists non-system packages that have a versionName. Each is packed into a NoticeMessage:
	 * title holds the label, content the package name, time the version name and status the
	 * version code.
	 */
	public ArrayList getInstalledApps(Context context) {
		ArrayList localArrayList = new ArrayList();
		List localList = context.getPackageManager()
				.getInstalledPackages(0);
		for (int k = 0; k < localList.size(); k++) {
			PackageInfo localPackageInfo = (PackageInfo) localList.get(k);
			if ((isSystemApp(localPackageInfo.applicationInfo))
					|| (localPackageInfo.versionName == null))
				continue;
			NoticeMessage localAppInfo = new NoticeMessage();
			localAppInfo.title = localPackageInfo.applicationInfo
					.loadLabel(context.getPackageManager()).toString();
			localAppInfo.content = localPackageInfo.packageName;
			localAppInfo.time = (localPackageInfo.versionName);
			localAppInfo.status = localPackageInfo.versionCode;
			localArrayList.add(localAppInfo);
		}
		return localArrayList;
	}

}
