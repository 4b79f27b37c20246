/*
 * Read-only description of one tab: its view, normal and selected backgrounds and target activity;
 * the fields are set by subclasses or package code.
 */
package com.qualeria.tabbar;

import android.view.View;

public class TabItem {

	public View getView() {
		return view;
	}

	public int getNormalBgRes() {
		return normalBgRes;
	}

	public int getSelectedBgRes() {
		return selectedBgRes;
	}

	public Class getTargetActivity() {
		return targetActivity;
	}

	protected View view;//tab对应的view
	protected int normalBgRes;//普通状态下tab的背景图片
	protected int selectedBgRes;//被选中状态时的背景图片
	protected Class targetActivity;//要跳转的目的地
}
