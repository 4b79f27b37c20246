/*
 * Applies a finished avatar download on the handler's thread. Message 0 crops the bitmap in avatar
 * to a square and shows it in avatarImage, or shows the default photo when avatar is null.
 */
package com.norralio.accesscontrol;

import android.os.Handler;
import android.os.Message;

import com.norralio.accesscontrol.helper.CommonUtils;

class EditUserInfoImageHandler extends Handler
{
	
	final EditUserInfoActivity editUserInfoActivity;
	
	
	
	EditUserInfoImageHandler(EditUserInfoActivity activity)
	{
		editUserInfoActivity = activity;
	}
	
	
	
	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 0:// update avatar image
				if (editUserInfoActivity.avatar == null)
				{
					editUserInfoActivity.avatarImage.setImageResource(R.drawable.default_photo);
				}
				else
				{
					// 把头像皮裁剪成方型
					editUserInfoActivity.avatar = CommonUtils.getInstance().cropToSquare(editUserInfoActivity.avatar);
					// The cropped bitmap replaces the field, so any later reader of avatar gets
					// the square version.
					editUserInfoActivity.avatarImage.setImageBitmap(editUserInfoActivity.avatar);
				}
				break;
			default:
				break;
		}
		
		super.handleMessage(message);
	}
	

}
