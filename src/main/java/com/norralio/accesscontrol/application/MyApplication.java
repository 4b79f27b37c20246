/*
 * Process-wide startup, all done once in onCreate before any activity runs. It sets up the
 * Hyphenate chat client with auto-login and auto-accepted invitations, and publishes the
 * application as a static Context. It registers a CallReceiver for incoming-call broadcasts and
 * configures the global Universal Image Loader, so later code can rely on EMClient, appContext and
 * ImageLoader.getInstance() being ready.
 */
package com.norralio.accesscontrol.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.helper.chat.CallReceiver;

import java.io.File;

public class MyApplication extends Application {

	private static MyApplication instance = null;
	/**
	 * Assigned in onCreate, so it is null until the application object has been created.
	 */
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

		// The action string comes from the chat client's call manager, so this step must follow
		// EMClient.init above.
		IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
		if (receiver == null) {
			receiver = new CallReceiver();
		}
		registerReceiver(receiver, callFilter);

		// Image loader display options, memory/disk cache and downloader setup
		DisplayImageOptions defaultOptions = null;
		// The default head drawable shows while loading, for an empty URI and on failure. RGB_565
		// uses 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory. The displayer
		// rounds corners with a 100-pixel radius.
		defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_head)
				.showImageForEmptyUri(R.drawable.default_head)
				.showImageOnFail(R.drawable.default_head).cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).displayer(new RoundedBitmapDisplayer(100)).build();
		// The memory cache holds 2 * 1024 * 1024 = 2,097,152 bytes of bitmaps up to 480x800. Disk
		// files are MD5-named in an external-storage directory. Downloads use a 5000 ms connect
		// and 30000 ms read timeout on a pool of three threads.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				MyApplication.this)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.threadPoolSize(3)
				.memoryCacheSize(2 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheFileCount(50)
				.diskCache(
						new UnlimitedDiskCache(new File(Environment
								.getExternalStorageDirectory()
								+ "/anjubao/imagecache")))
				.defaultDisplayImageOptions(defaultOptions)
				.imageDownloader(new BaseImageDownloader(
						MyApplication.this, 5000, 30000)).build();
		ImageLoader.getInstance().init(config);

		super.onCreate();
	}
}
