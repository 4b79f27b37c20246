/*
 * Opens ShowImageActivity for one event row's icon and passes the row Account's nickname as the
 * "url" extra; it does nothing when that value is blank.
 */
package com.norralio.accesscontrol.adapter;

import android.content.Intent;
import android.view.View;

import com.norralio.accesscontrol.ShowImageActivity;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.Account;

class EventClickListener implements View.OnClickListener {
	final EventListAdapter adapter;
	private final int position;
	
	EventClickListener(EventListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The item is read from the adapter's current list at click time, using the position
		// captured when the row was bound.
		if (!VersionUtils.getInstance()
				.isBlank(((Account) adapter.items
						.get(position)).getNickname())) {
			Intent intent = new Intent(ActivityStack.getInstance().peek(),
					ShowImageActivity.class);
			intent.putExtra("url", ((Account) adapter.items
					.get(position)).getNickname());
			ActivityStack.getInstance().peek()
					.startActivity(intent);
		}
	}

}
