/*
 * The single callback LoadListView calls when its list reaches the end.
 */
package com.norralio.accesscontrol.view;

/**
 * Told by LoadListView when the list is scrolled to its end, to load the next page.
 */
public interface LoadListener {
	void onLoadMore();
}
