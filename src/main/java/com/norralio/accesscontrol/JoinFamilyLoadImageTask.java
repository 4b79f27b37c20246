package com.norralio.accesscontrol;

import android.os.Message;

import com.norralio.accesscontrol.helper.CommonUtils;

class JoinFamilyLoadImageTask implements Runnable
{
	
	final JoinFramilyGroupActivity joinFamilyActivity;
	
	
	
	JoinFamilyLoadImageTask(JoinFramilyGroupActivity activity)
	{
		joinFamilyActivity = activity;
	}
	
	
	
	@Override
	public void run()
	{
		/** create bitmap from url */
		joinFamilyActivity.avatarBitmap = CommonUtils.getInstance().downloadBitmap(
				joinFamilyActivity.currentUser.avatarUrl);
		
		/** create message */
		Message message = new Message();
		// Code 0 makes the handler show this bitmap, or the default photo when null, then clear
		// it.
		message.what = 0;
		
		/** send message to update image */
		joinFamilyActivity.handler.sendMessage(message);
	}
	

}
