/*
 * Downloads the image at currentUser.avatarUrl into the activity's avatar field, then sends
 * message 0 to avatarHandler so the image is shown on that handler's thread.
 */
package com.norralio.accesscontrol;

import android.os.Message;

import com.norralio.accesscontrol.helper.CommonUtils;

class EditUserInfoLoadImageTask implements Runnable
{
	
	final EditUserInfoActivity editUserInfoActivity;
	
	
	
	EditUserInfoLoadImageTask(EditUserInfoActivity activity)
	{
		editUserInfoActivity = activity;
	}
	
	
	
	@Override
	public void run()
	{
		/** create bitmap from url */
		editUserInfoActivity.avatar =
				CommonUtils.getInstance().downloadBitmap(editUserInfoActivity.currentUser.avatarUrl);
		
		/** create message */
		Message message = new Message();
		// EditUserInfoImageHandler treats code 0 as the avatar update.
		message.what = 0;
		
		/** send message to update image */
		editUserInfoActivity.avatarHandler.sendMessage(message);
	}
	

}
