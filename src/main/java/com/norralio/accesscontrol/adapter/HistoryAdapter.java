/*
 * Renders MessageItem records as rows showing a title, a shortened time and a detail text.
 * setRecords swaps in a new list and notifies the view. Each row's three views are found once and
 * kept in a HistoryViewHolder tag.
 */
package com.norralio.accesscontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.model.MessageItem;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {
	/**
	 * Must hold only MessageItem objects, because getView casts each element.
	 */
	ArrayList records;
	LayoutInflater inflater;

	public HistoryAdapter(Context context, ArrayList records) {
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	public void setRecords(ArrayList records)
	{
		this.records = records;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageItem item = (MessageItem) records.get(position);
		HistoryViewHolder holder;
		if (convertView == null) {
			// Get a new instance of the row layout view
			holder = new HistoryViewHolder();

			// Inflate the view from XML
			convertView = inflater.inflate(R.layout.message_listitem, null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.titleTv);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.timeDisplayTv);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.detailTv);

			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}

		holder.titleView.setText(item.getTitle());
		String time = item.getTime();
		// Drops the last seven characters of a non-empty time, so a 26-character value shows its
		// first 19; an empty string is shown unchanged.
		if(time.length() > 0)
			time = time.substring(0, time.length() - 7);
		holder.timeView.setText(time);
		holder.detailView.setText(item.getDetail());

		return convertView;
	}

}
