/*
 * Downloads the avatar from the given URL into the activity's avatar field, then sends message 0
 * to the activity's handler so the image is shown on that handler's thread.
 */
package com.norralio.accesscontrol;

import android.os.Message;

import com.norralio.accesscontrol.helper.CommonUtils;

class AddFamilyLoadImageTask implements Runnable
{
	
	final AddFimalyActivity addFamilyActivity;
	private final String imageUrl;
	
	
	
	AddFamilyLoadImageTask(AddFimalyActivity activity, String url)
	{
		addFamilyActivity = activity;
		imageUrl = url;
	}
	
	
	
	@Override
	public void run()
	{
		/** create bitmap from url */
		addFamilyActivity.avatar = CommonUtils.getInstance().downloadBitmap(imageUrl);
		
		/** create message */
		Message message = new Message();
		// AddFamilyImageHandler treats code 0 as the avatar update and shows the default photo
		// when the bitmap is null.
		message.what = 0;
		
		/** send message to update image */
		addFamilyActivity.handler.sendMessage(message);
	}
	

}
