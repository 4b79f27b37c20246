package com.norralio.accesscontrol;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
			// Short pause before reading rows; an interrupt is only logged and the rebuild goes
			// ahead.
			Thread.sleep(200);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		
		joinFamilyActivity.selectedUids = new ArrayList<Integer>();
		
		for (int k = 0; k < joinFamilyActivity.members.size(); k++)
		{
			// getChildAt covers only rows currently laid out, so members without such a row are
			// dropped.
			View view = joinFamilyActivity.sortListView.getChildAt(k);
			if (view != null)
			{
				TextView textview = (TextView) view.findViewById(R.id.ll);
				Log.e("familyActivity", textview.getText() + "~~~~~");
				// The R.id.ll text must parse as an integer, or parseInt throws.
				joinFamilyActivity.selectedUids.add(Integer.parseInt(textview.getText() + ""));
			}
			
		}
		
		ArrayList<UserInfo> userInfo = new ArrayList<UserInfo>();
		
		// 按列表显示顺序重新排列关系人
		for (int k = 0; k < joinFamilyActivity.selectedUids.size(); k++)
		{
			for (int j = 0; j < joinFamilyActivity.members.size(); j++)
			{
				// Rows match members by level; the first match wins.
				if (joinFamilyActivity.members.get(j).level == joinFamilyActivity.selectedUids.get(k).intValue())
				{
					userInfo.add(joinFamilyActivity.members.get(j));
					break;
				}
			}
			
		}
		
		// members becomes a new list in row order before code 1 refreshes the adapter.
		joinFamilyActivity.members = null;
		joinFamilyActivity.members = new ArrayList<UserInfo>();
		joinFamilyActivity.members.addAll(userInfo);
		joinFamilyActivity.selectedUids = null;
		
		// 刷新关系人
		joinFamilyActivity.presenter.sendEmptyMessage(1);// 成员更新
	}
	

}
