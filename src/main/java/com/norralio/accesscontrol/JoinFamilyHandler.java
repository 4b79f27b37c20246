/*
 * Applies background results to the join-family screen on the handler's thread. Message 0 shows
 * the downloaded avatarBitmap, cropped square, or the default photo when it is null. Message 1
 * tells the member list adapter that its data changed.
 */
package com.norralio.accesscontrol;

import android.os.Handler;
import android.os.Message;

import com.norralio.accesscontrol.helper.CommonUtils;

class JoinFamilyHandler extends Handler
{
	
	final JoinFramilyGroupActivity joinFamilyActivity;
	
	
	
	JoinFamilyHandler(JoinFramilyGroupActivity activity)
	{
		joinFamilyActivity = activity;
	}
	
	
	
	@Override
	public void handleMessage(Message message)
	{
		switch (message.what)
		{
			case 0:// update avatar image
				if (joinFamilyActivity.avatarBitmap == null)
				{
					joinFamilyActivity.avatarImage.setImageResource(R.drawable.default_photo);
				}
				else
				{
					joinFamilyActivity.avatarBitmap = CommonUtils.getInstance().cropToSquare(
							joinFamilyActivity.avatarBitmap);
					joinFamilyActivity.avatarImage.setImageBitmap(joinFamilyActivity.avatarBitmap);
				}
				
				// Cleared after display, so the next code 0 shows only a bitmap stored since then.
				// A second code 0 without a new download shows the default photo.
				joinFamilyActivity.avatarBitmap = null;
				
				break;
			case 1: // 关系人列表更新
				joinFamilyActivity.memberAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
		super.handleMessage(message);
	}
	

}
