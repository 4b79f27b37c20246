/*
 * Downloads the user's avatar on a worker thread, stores it in the fragment's shared avatarBitmap,
 * then posts message 1 so MainHandler shows it on the handler's thread.
 */
package com.norralio.accesscontrol.myinfo;

import android.os.Message;

import com.norralio.accesscontrol.helper.CommonUtils;

class AvatarLoader implements Runnable {
	final MainFragment outer;

	AvatarLoader(MainFragment mainfragment) {
		outer=mainfragment;
	}

	public void run() {
		outer.avatarBitmap = CommonUtils.getInstance().downloadBitmap(outer.userInfo.avatarUrl);
		
		Message msg = new Message();
		msg.what = 1;
		outer.handler.sendMessage(msg);
	}

}
