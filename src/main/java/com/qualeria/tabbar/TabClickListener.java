/*
 * Handles a click on one tab, known by its key in the manager's tab map: it selects that tab,
 * opens its target activity and finishes the current page unless it is the main one.
 */
package com.qualeria.tabbar;

import android.content.Intent;
import android.view.View;

import com.qualeria.base.AppConfig;

/**
 * tab点击事件处理器
 *
 */
class TabClickListener implements View.OnClickListener
{
	private final int index;

	TabClickListener(final TabBarManager tabBarManager, int index)
	{
		this.tabBarManager  = tabBarManager;
		this.index = index;
	}

	@Override
	public void onClick(View v)
	{
		// 目标页面不是当前页面时才切换，已存在的页面会被移到前台
		if (!tabBarManager.activity.getClass().equals(((TabItem) tabBarManager.tabs.get(index)).getTargetActivity()))
		{
			AppConfig.currentTab = index;
			tabBarManager.resetTabBackgrounds();
			// 把当前的view设置为选中状态
			((TabItem)tabBarManager.tabs.get(index)).getView().setBackgroundResource(((TabItem)tabBarManager.tabs.get(AppConfig.currentTab)).getSelectedBgRes());
			Intent intent = new Intent();
			intent.setClass(tabBarManager.activity, ((TabItem) tabBarManager.tabs.get(index)).getTargetActivity());
			// REORDER_TO_FRONT brings an existing instance of the target to the top instead of
			// creating another.
			intent.setFlags (Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			tabBarManager.activity.startActivity(intent);
			//如果不是主页则关闭当前页
			if(!tabBarManager.activity.mainActivity)
			{
				tabBarManager.activity.finish();
			}
			// A tab switch restarts the main page's double-press exit count.
			AppConfig.backPressCount = 0;
		}
	}

	final TabBarManager tabBarManager;
}
