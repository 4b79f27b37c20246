/*
 * Holds the title, subtitle and icon views of one event row.
 */
package com.norralio.accesscontrol.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EventViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public ImageView icon;
	
}
