/*
 * Applies results posted by background tasks on the handler's looper thread. Message 0 restores
 * the closed door image. Message 1 shows the downloaded avatar cropped to a square, or the default
 * image when the download produced null.
 */
package com.norralio.accesscontrol.myinfo;

import android.os.Handler;
import android.os.Message;

import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.helper.CommonUtils;

class MainHandler extends Handler {
	final MainFragment outer;

	MainHandler(MainFragment mainfragment) {
		super();
		outer=mainfragment;
	}

	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 0: 
				outer.doorImage.setImageResource(R.drawable.door);
				break;
			case 1: 
				if (outer.avatarBitmap == null) {
					outer.avatarImage.setImageResource(R.drawable.mine_image);
				}
				else {
					outer.avatarBitmap = CommonUtils.getInstance().cropToSquare(outer.avatarBitmap);
					outer.avatarImage.setImageBitmap(outer.avatarBitmap);
				}
				// Cleared on both branches, so the next avatar load starts from null.
				outer.avatarBitmap = null;
				break;
		}
		super.handleMessage(msg);
	}
}
