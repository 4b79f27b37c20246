/*
 * Downloads owner.currentUser.avatarUrl into owner.avatarBitmap, then sends a message with what 0
 * to owner.avatarHandler.
 */
package com.norralio.accesscontrol.myinfo;

import android.os.Message;

import com.norralio.accesscontrol.helper.CommonUtils;

/**
 * Runs on a worker thread. A failed download leaves avatarBitmap null, which the handler turns
 * into the default image.
 */
class MyInfoAvatarLoader implements Runnable {
	
	final MyInfoFragment owner;
	
	MyInfoAvatarLoader(MyInfoFragment owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		// The field is written before the message is sent, so the handler sees the result of this
		// download.
		owner.avatarBitmap = CommonUtils.getInstance().downloadBitmap(owner.currentUser.avatarUrl);
		// 远程下载用户头像
		Message msg = new Message();
		msg.what = 0;
		owner.avatarHandler.sendMessage(msg);
	}
}
