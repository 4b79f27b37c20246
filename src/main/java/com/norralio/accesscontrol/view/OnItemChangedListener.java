/*
 * Callback told the index of the picture the carousel has switched to.
 */
package com.norralio.accesscontrol.view;

/**
 * 轮播图切换到第 index 张
 */
public interface OnItemChangedListener {
	void onItemChanged(int index);
}
