/*
 * Shows a paged notice list. initState asks for page 1. Each onLoadMore from LoadListView posts
 * MessageRefreshTask after one second. Every answer is appended to records, the same list the
 * HistoryAdapter was built with, and the list view is then told the load finished.
 */
package com.norralio.accesscontrol;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.norralio.accesscontrol.adapter.HistoryAdapter;
import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.model.DoorListResponse;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.MessageRequest;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.view.LoadListView;
import com.norralio.accesscontrol.view.LoadListener;

import java.util.ArrayList;

/**
 * Notices, 10 a page; scrolling to the bottom asks for the next page.
 */
public class MessageActivity extends BaseActivity implements LoadListener {

	LoadListView listView;
	View backButton;
	HistoryAdapter adapter;
	/**
	 * This list grows across pages and is never cleared here.
	 */
	ArrayList records = new ArrayList();
	UserProfile currentUser;
	/** Last page asked for; pages start at 1. */
	int page;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message;
	}

	@Override
	protected void initViews() {
		listView = (LoadListView) findViewById(R.id.lv_message_list);
		backButton = findViewById(R.id.iv_msg_back);
		super.initViews();
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new MessageBackClickListener(this));
		listView.setInterface(this);
		super.initListeners();
	}

	@Override
	protected void initState(Bundle savedInstanceState) {
		currentUser = UserPrefs.getInstance(this).getUser();
		adapter = new HistoryAdapter(this, records);
		listView.setAdapter(adapter);
		loadNextPage();
		super.initState(savedInstanceState);
	}

	/** Asks for the page after the last one asked for. */
	void loadNextPage() {
		// page is incremented before the request, so starting from 0 the first call asks for page
		// 1, and the next one produces {"action":"GetNotice","pare":{"uid":"12","page":"2"}} for
		// uid 12.
		page++;
		String json = "{\"action\":\"GetNotice\",\"pare\":{\"uid\":\"" + currentUser.uid + "\",\"page\":\"" + page
				+ "\"}}";
		sendRequest(new MessageRequest(RequestParams.getInstance(), this, json));
	}

	public void onMessagesLoaded(DoorListResponse response) {
		// A null answer or a null list adds nothing, but the adapter is still refreshed and
		// onLoadComplete still runs, so LoadListView always leaves its loading state.
		if (response != null && response.doors != null) {
			records.addAll(response.doors);
		}
		adapter.setRecords(records);
		listView.onLoadComplete();
	}

	@Override
	public void onLoadMore() {
		// The handler binds to the looper of the thread calling onLoadMore, and the task runs
		// there after 1000 ms.
		new Handler().postDelayed(new MessageRefreshTask(this), 1000);
	}
}
