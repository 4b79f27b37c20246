/*
 * Opens the user details screen for the tapped member, passing that member's uid under the "uid"
 * extra.
 */
package com.norralio.accesscontrol;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class JoinFamilyItemClickListener implements AdapterView.OnItemClickListener
{
	
	final JoinFramilyGroupActivity joinFamilyActivity;
	
	
	
	JoinFamilyItemClickListener(JoinFramilyGroupActivity activity)
	{
		joinFamilyActivity = activity;
	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// 获取用户user
		Intent intent = new Intent(joinFamilyActivity, ShowUserInfoActivity.class);
		// The position indexes members directly, so members must follow the list's row order,
		// which JoinFamilyRefreshTask arranges.
		intent.putExtra("uid", joinFamilyActivity.members.get(position).uid);
		joinFamilyActivity.startActivity(intent);
	}
	

}
