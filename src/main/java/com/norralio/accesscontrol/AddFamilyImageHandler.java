/*
 * Applies a finished avatar download on the handler's thread. Message 0 crops the bitmap in the
 * activity's avatar field to a square and shows it in photoImage, or shows the bundled default
 * photo when avatar is null.
 */
package com.norralio.accesscontrol;

import android.os.Handler;
import android.os.Message;

import com.norralio.accesscontrol.helper.CommonUtils;

class AddFamilyImageHandler extends Handler
{
	
	final AddFimalyActivity addFamilyActivity;
	
	
	
	AddFamilyImageHandler(AddFimalyActivity activity)
	{
		addFamilyActivity = activity;
	}
	
	
	
	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 0:// update avatar image
				if (addFamilyActivity.avatar == null)
				{
					addFamilyActivity.photoImage.setImageResource(R.drawable.default_photo);
				}
				else
				{
					// 把头像皮裁剪成方型
					addFamilyActivity.avatar = CommonUtils.getInstance().cropToSquare(addFamilyActivity.avatar);
					addFamilyActivity.photoImage.setImageBitmap(addFamilyActivity.avatar);
				}
				break;
			default:
				break;
		}
		// Codes other than 0 change nothing on screen.
		super.handleMessage(message);
	}
	

}
