/*
 * Caches the icon, title and subtitle views of one unlock row.
 */
package com.norralio.accesscontrol.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UnlockViewHolder {
	public TextView titleView;
	public TextView subtitleView;
	public ImageView icon;
}
