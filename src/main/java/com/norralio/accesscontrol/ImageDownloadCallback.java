/*
 * Receives the chat SDK's callbacks for the visitor-picture download. Success hands the work to a
 * new thread running ProcessPhotoTask, while failure and progress are only logged under the
 * VideoActivity tag.
 */
package com.norralio.accesscontrol;

import android.util.Log;

import com.hyphenate.EMCallBack;

/**
 * Result of VideoActivity's visitor-picture download; on success ProcessPhotoTask moves, scales
 * and caches the picture on a worker thread.
 */
class ImageDownloadCallback implements EMCallBack
{
	
	final VideoActivity activity;
	
	
	
	ImageDownloadCallback(VideoActivity activity)
	{
		this.activity = activity;
	}
	
	
	
	@Override
	public void onSuccess()
	{
		// A fresh thread is started for each success, and ProcessPhotoTask reaches the activity
		// through this callback's field.
		new Thread(new ProcessPhotoTask(this)).start();
	}
	
	
	
	@Override
	public void onError(int code, String error)
	{
		Log.e("VideoActivity", "下载图片失败: " + code + " " + error);
	}
	
	
	
	@Override
	public void onProgress(int progress, String status)
	{
		Log.d("VideoActivity", "下载图片中: " + progress);
	}
	

}
