/*
 * Builds a vertical layout: a Sunday-first weekday header above a seven-column GridView that
 * CalendarAdapter fills with the current week of this month. Tapping a cell marks it selected and
 * asks the MainFragment given through setMainFragment to reload the open-door logs for that date,
 * so setMainFragment must be called before any tap.
 */
package com.norralio.accesscontrol.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralio.accesscontrol.adapter.CalendarAdapter;
import com.norralio.accesscontrol.helper.CalendarUtils;
import com.norralio.accesscontrol.helper.DateUtils;
import com.norralio.accesscontrol.myinfo.MainFragment;

import java.util.ArrayList;
import java.util.Calendar;

/***
 * 首页的本周日历：星期栏加一行七天，默认选中今天，点击某天刷新当天的开门记录
 */
public class MyCalendar extends LinearLayout implements AdapterView.OnItemClickListener {
	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };

	private MainFragment mainFragment;
	private ArrayList openDoorList;
	private CalendarAdapter adapter;
	private GridView gridView;
	/**
	 * month is kept 1-based; week is CalendarUtils.getWeekIndex for today and is also used to date
	 * a tapped cell.
	 */
	private int year, month, week;

	public MyCalendar(Context context) {
		super(context);
		init(context);
	}

	public MyCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);

		// 星期栏，第一列为星期日
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(HORIZONTAL);
		for (String name : WEEK_NAMES) {
			TextView text = new TextView(context);
			text.setText(name);
			text.setGravity(Gravity.CENTER);
			text.setTextColor(Color.GRAY);
			header.addView(text, new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1));
		}
		addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		Calendar today = Calendar.getInstance();
		year = today.get(Calendar.YEAR);
		month = today.get(Calendar.MONTH) + 1;
		int day = today.get(Calendar.DATE);
		week = CalendarUtils.getWeekIndex(CalendarUtils.getFirstWeekday(year, month), day);
		// dateKey joins the parts without zero padding.
		String dateKey = year + "-" + month + "-" + day;

		adapter = new CalendarAdapter(context, year, month, week, dateKey);
		adapter.getTodayIndex();
		gridView = new GridView(context);
		gridView.setNumColumns(7);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		addView(gridView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public void setMainFragment(MainFragment mainFragment) {
		this.mainFragment = mainFragment;
	}

	public void setOpenDoorList(ArrayList list) {
		this.openDoorList = list;
	}

	/**
	 * The tapped cell's real date: the week's first column lies (week - 1) * 7 - firstWeekday days
	 * after the 1st, so cells from the previous or next month get their own month.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();

		Calendar date = Calendar.getInstance();
		// clear() zeroes the time fields, and month - 1 converts back to Calendar's 0-based
		// months.
		date.clear();
		date.set(year, month - 1, 1);
		// If getFirstWeekday gives 3 and week is 1, position 0 adds 0 + 0 - 3 = -3 days, which
		// add() rolls into the previous month's last days; position 3 lands on the 1st.
		date.add(Calendar.DATE, (week - 1) * 7 + position
				- CalendarUtils.getFirstWeekday(year, month));
		mainFragment.refreshOpenLogs(DateUtils.formatDate(date.getTimeInMillis()));
	}
}
