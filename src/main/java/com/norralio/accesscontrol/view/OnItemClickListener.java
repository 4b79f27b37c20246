/*
 * Callback told the index of the carousel picture the user tapped.
 */
package com.norralio.accesscontrol.view;

/**
 * 点击轮播图中的某一张
 */
public interface OnItemClickListener {
	void onItemClick(int index);
}
