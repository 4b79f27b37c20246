/*
 * ListView that asks its LoadListener for more rows when scrolling stops with the last row,
 * including the footer, on screen. onScroll records the visible range and onScrollStateChanged
 * checks it. The loading flag blocks repeat requests until onLoadComplete clears it and hides the
 * footer spinner.
 */
package com.norralio.accesscontrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.norralio.accesscontrol.R;

/***
 * 可以滑到底部继续加载的列表
 */
public class LoadListView extends ListView implements
		AbsListView.OnScrollListener {
	View footerView;
	int lastVisibleItem;
	LoadListener loadListener;
	int totalItemCount;
	boolean loading;

	public LoadListView(Context context) {
		super(context);
		initFooter(context);
	}

	public LoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter(context);
	}

	public LoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFooter(context);
	}

	private void initFooter(Context context) {
		footerView =  LayoutInflater.from(context).inflate(
				R.layout.foot_progress_bar, null);
		footerView.findViewById(R.id.footer_progress_bar).setVisibility(
				View.GONE);
		// The footer is added by every constructor, so totalItemCount always includes it.
		this.addFooterView(footerView);
		this.setOnScrollListener(this);
	}

	public void onLoadComplete() {
		loading = false;
		footerView.findViewById(R.id.footer_progress_bar).setVisibility(
				View.GONE);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int count,
			int totalCount) {
		// This is one past the last visible position. With rows 12 to 19 of 20 shown, it is 20,
		// equal to totalCount.
		this.lastVisibleItem = firstVisibleItem + count;
		this.totalItemCount = totalCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int newState) {
		if (totalItemCount == this.lastVisibleItem
				&& newState == SCROLL_STATE_IDLE) {
			// Until onLoadComplete resets loading, further stops at the bottom do nothing.
			if (!loading) {
				loading = true;
				footerView.findViewById(R.id.footer_progress_bar)
						.setVisibility(View.VISIBLE);
				// setInterface must be called first; with no listener this throws
				// NullPointerException.
				loadListener.onLoadMore();
			}
		}
	}

	public void setInterface(LoadListener loadListener) {
		this.loadListener = loadListener;
	}

}
