/*
 * Passes layout, cursor, from columns, to view ids and flags straight to SimpleCursorAdapter,
 * which binds each column to its matching view.
 */
package com.norralio.accesscontrol.view.listView;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * 列表的游标适配器基类：from 列绑定到 to 控件
 */
public class CursorAdapterBase extends SimpleCursorAdapter {

	public CursorAdapterBase(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}
}
