/*
 * List adapter backed by a cursor, with rows built by the base adapter's binding. On top of that,
 * it loads each row's avatar image from the matching entry in the activity's members list.
 */
package com.norralio.accesscontrol;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norralio.accesscontrol.view.listView.CursorAdapterBase;

class JoinFamilyListAdapter extends CursorAdapterBase
{
	
	/**
	 * Holds only the thumbnail view from the most recent getView call and is overwritten for each
	 * row.
	 */
	ImageView avatarView;
	final JoinFramilyGroupActivity joinFamilyActivity;
	
	
	
	public JoinFamilyListAdapter(JoinFramilyGroupActivity activity, Context context, int layout, Cursor c,
			String[] from, int[] to, int flags)
	{
		super(context, layout, c, from, to, flags);
		joinFamilyActivity = activity;
	}
	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		View view = super.getView(position, convertView, parent);
		
		// bind members
		avatarView = (ImageView) view.findViewById(R.id.thumbnail);
		// Rows past the end of members get no avatar load, which keeps get() in range when the
		// cursor has more rows than members.
		if (position < joinFamilyActivity.members.size())
		{
			// 联系人列表
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(joinFamilyActivity.members.get(position).avatar, avatarView);
			
		}
		
		return view;
	}
	

}
