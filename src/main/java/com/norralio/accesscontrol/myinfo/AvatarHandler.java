/*
 * When message 0 arrives, sets the fragment's avatar view from a loaded bitmap, on the thread the
 * handler is bound to.
 */
package com.norralio.accesscontrol.myinfo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.helper.CommonUtils;

@SuppressLint("HandlerLeak")
class AvatarHandler extends Handler {
	
	final MyInfoFragment owner;
	
	AvatarHandler(MyInfoFragment owner){
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Without a bitmap, the default header drawable is shown. Otherwise the bitmap is
			// first cropped by CommonUtils.cropToSquare.
			if (owner.avatarBitmap == null) {
				owner.avatarView.setImageResource(R.drawable.header);
			} else {
				owner.avatarBitmap = CommonUtils.getInstance().cropToSquare(owner.avatarBitmap);
				owner.avatarView.setImageBitmap(owner.avatarBitmap);
			}
			// Cleared after use, so a later message 0 with no new bitmap shows the default image.
			owner.avatarBitmap = null;
			break;	
		}
		super.handleMessage(msg);
	}
}
