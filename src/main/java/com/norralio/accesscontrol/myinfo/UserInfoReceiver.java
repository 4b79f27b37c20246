/*
 * Handles the avatar-update broadcast that MainFragment registers. It rereads the stored user,
 * then shows the default avatar for a blank URL or starts a new download through loadAvatar.
 */
package com.norralio.accesscontrol.myinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;

class UserInfoReceiver extends BroadcastReceiver {
	final MainFragment outer;

	UserInfoReceiver(MainFragment mainfragment) {
		super();
		outer=mainfragment;
	}

	public void onReceive(Context context, Intent intent) {
		// Replaces the fragment's userInfo, so later open-log and door requests use the refreshed
		// uid and name.
		outer.userInfo = UserPrefs.getInstance(outer.activity).getUser();
		if (VersionUtils.getInstance().isBlank(outer.userInfo.avatarUrl)){
			outer.avatarImage.setImageDrawable(outer.activity.getResources().getDrawable(R.drawable.mine_image));
		}
		else {
			outer.loadAvatar();
		}
	}
}
