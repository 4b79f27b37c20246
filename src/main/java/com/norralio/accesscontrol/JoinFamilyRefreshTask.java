/*
 * Reorders the activity's members to match the order the list view displays. After a short pause
 * it reads a uid from column 2 of each list position's cursor row and rebuilds members in that
 * order. It then sends message 1 so the handler refreshes the adapter.
 */
package com.norralio.accesscontrol;

import android.database.Cursor;
import android.util.Log;

import com.norralio.accesscontrol.model.UserInfo;

import java.util.ArrayList;

class JoinFamilyRefreshTask implements Runnable
{
	
	final JoinFramilyGroupActivity joinFamilyActivity;
	
	
	
	JoinFamilyRefreshTask(JoinFramilyGroupActivity activity)
	{
		joinFamilyActivity = activity;
	}
	
	
	
	@Override
	public void run()
	{
		try
		{
			// The 200 ms pause comes before any row is read. An interruption is only printed, and
			// the run goes on.
			Thread.sleep(200);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		
		joinFamilyActivity.rowUids = new ArrayList<Integer>();
		
		for (int k = 0; k < joinFamilyActivity.members.size(); k++)
		{
			// Each list position's row in the adapter, laid out or not; its level column is what
			// the R.id.ll view shows.
			Cursor row = (Cursor) joinFamilyActivity.sortListView.getItemAtPosition(k);
			if (row != null)
			{
				Log.e("familyActivity", row.getString(2) + "~~~~~");
				joinFamilyActivity.rowUids.add(row.getInt(2));
			}
			
		}
		
		ArrayList<UserInfo> userInfo = new ArrayList<UserInfo>();
		
		// 按列表显示顺序重新排列关系人
		for (int k = 0; k < joinFamilyActivity.rowUids.size(); k++)
		{
			// Each uid takes the first member with that uid. Members [A uid 5, B uid 9] with rows
			// [9, 5] give [B, A], and a member whose uid is in no row is dropped.
			for (int j = 0; j < joinFamilyActivity.members.size(); j++)
			{
				if (joinFamilyActivity.members.get(j).uid == joinFamilyActivity.rowUids.get(k).intValue())
				{
					userInfo.add(joinFamilyActivity.members.get(j));
					break;
				}
			}
			
		}
		
		// A new list replaces members instead of being edited in place, and rowUids is released
		// once used.
		joinFamilyActivity.members = null;
		joinFamilyActivity.members = new ArrayList<UserInfo>();
		joinFamilyActivity.members.addAll(userInfo);
		joinFamilyActivity.rowUids = null;
		
		// 刷新关系人
		joinFamilyActivity.handler.sendEmptyMessage(1);// 成员更新
	}
	

}
