/*
 * Caches the title, time and detail views of one history row.
 */
package com.norralio.accesscontrol.adapter;

import android.widget.TextView;

class HistoryViewHolder {
	public TextView titleView;
	public TextView timeView;
	public TextView detailView;
}
