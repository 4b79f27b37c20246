/*
 * On any broadcast it receives, reloads the user from UserPrefs and refreshes the avatar. It
 * starts a background load when avatarUrl is not blank and shows the default header drawable
 * otherwise. The intent's contents are not read.
 */
package com.norralio.accesscontrol.myinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;

class AvatarUpdateReceiver extends BroadcastReceiver {
	
	final MyInfoFragment owner;
	
	AvatarUpdateReceiver(MyInfoFragment owner){
		this.owner = owner;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		owner.currentUser = UserPrefs.getInstance(owner.activity).getUser();
		if (!VersionUtils.getInstance().isBlank(owner.currentUser.avatarUrl)) {
		   owner.loadAvatar();
		} else {
			owner.avatarView.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.header));
		}
	}
}
