/*
 * Opens ShowImageActivity for one unlock row's icon and passes the captured Account's nickname as
 * the "url" extra; a blank value opens nothing. The activity used to build and start the Intent
 * comes from ActivityStack.peek().
 */
package com.norralio.accesscontrol.adapter;

import android.content.Intent;
import android.view.View;

import com.norralio.accesscontrol.ShowImageActivity;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.Account;

class UnlockClickListener implements View.OnClickListener {
	private final Account item;

	UnlockClickListener(UnlockAdapter adapter, Account item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (!VersionUtils.getInstance()
				.isBlank(item.getNickname())) {
			Intent intent = new Intent(ActivityStack.getInstance().peek(),
					ShowImageActivity.class);
			intent.putExtra("url", item.getNickname());
			ActivityStack.getInstance().peek()
					.startActivity(intent);
		}
	}

}
