/*
 * Builds the day numbers for one calendar week and shows them as seven grid cells, one of which
 * can be marked as selected. The constructor reads the month's first-weekday offset and the
 * previous month's length from CalendarUtils, then fills the shared cells array through fillDays.
 * getView only reads that array and selectedPosition, and nothing here notifies the view after a
 * refill.
 */
package com.norralio.accesscontrol.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.helper.CalendarUtils;

import java.util.Calendar;

public class CalendarAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Offset of the month's first day as returned by CalendarUtils; a value of 7 means week 1
	 * starts at day 1 with no leading days.
	 */
	private int startOffset = 0; // 日期偏移量
	/**
	 * Used only in week 1, to number the leading cells that fall in the previous month; January
	 * takes December's length.
	 */
	private int prevMonthDays = 0; // 上个月的天数
	private String[] cells = new String[7]; // 用于储存当前周显示日期的数组
	private int year = 0; // 初始时的年份
	private int month = 0; // 初始时的月份
	private int day = 0; // 初始时的天
	private String dateKey;
	private int selectedPosition = -1;// 选中的位置

	public CalendarAdapter(Context context, int firstYear, int firstMonth,
			final int firstDay, final String dateKey) {
		this.context = context;
		this.year = firstYear;
		this.month = firstMonth;
		this.day = firstDay;
		this.dateKey = dateKey;
		startOffset = CalendarUtils.getFirstWeekday(this.year, this.month); // 传入年份与月份，获取该月首日为星期几
		if (this.month != 1) {
			prevMonthDays = CalendarUtils.getDaysInMonth(
					CalendarUtils.isLeapYear(this.year), this.month - 1); // 传入是否为闰年及月份,获取该月的日期数
		} else {
			prevMonthDays = CalendarUtils.getDaysInMonth(
					CalendarUtils.isLeapYear(this.year), 12);
		}
		fillDays(this.year, this.month, day);
	}

	/**
	 * Stores and returns the cell index of today's weekday: a weekday of 7 becomes index 0, and
	 * any other value is used as the index unchanged.
	 */
	public int getTodayIndex() {
		int week = CalendarUtils.getWeekday(Calendar.getInstance().get(
				Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
				Calendar.getInstance().get(Calendar.DATE));
		if (week == 7)
			selectedPosition = 0;
		else
			selectedPosition = week;
		return selectedPosition;
	}

	public void setSelectedPosition(int index) {
		selectedPosition = index;
	}

	/**
	 * 对每个单元格赋值(日期)
	 */
	public void fillDays(int year, int month, int week) {
		// With offset 7, week 2 gives 8 to 14. In week 1 with offset 3 and a 30-day previous
		// month, the cells read 28, 29, 30, 1, 2, 3, 4. In a later week with offset 3, week 2
		// starts at 1+4+0 = 5.
		for (int j = 0; j < cells.length; j++) {
			if (startOffset == 7) {
				cells[j] = ((j + 1) + (week - 1) * 7) + "";
			} else {
				if (week == 1) {
					if (j < startOffset) {
						cells[j] = (prevMonthDays
								- (startOffset - (j + 1)) + "");
					} else {
						cells[j] = (j - startOffset + 1) + "";
					}
				} else {
					cells[j] = ((j + 1) + (7 - startOffset) + (week - 2) * 7)
							+ "";
				}
			}

		}
	}

	public String[] getCells() {
		return cells;
	}

	@Override
	public int getCount() {
		return cells.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if (null == itemView) {
			itemView = LayoutInflater.from(context).inflate(R.layout.calen_item,
					null);
		}

		TextView itemTextView = ((TextView) itemView
				.findViewById(R.id.my_calendar_day));
		ImageView itemImageView = (ImageView) itemView
				.findViewById(R.id.my_calendar_day_image);
		itemTextView.setText(cells[position]);
		// Only the selected cell turns red. The highlight drawable appears only when dateKey
		// equals today written as unpadded year-month-day joined by hyphens, so other dates get
		// red text without a background.
		if (selectedPosition == position) // 设置当前选中日期的背景
		{
			itemTextView.setSelected(true);
			itemTextView.setTextColor(Color.RED);
			String date = Calendar.getInstance().get(Calendar.YEAR) + "-"
					+ (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-"
					+ Calendar.getInstance().get(Calendar.DATE);
			if (dateKey.equals(date))
				itemTextView.setBackgroundResource(R.drawable.bg_my_calendar_item);
			else
				itemTextView.setBackgroundColor(0);
		} else {
			itemTextView.setSelected(false);
			itemTextView.setTextColor(Color.BLACK);
			itemTextView.setBackgroundColor(0);
		}
		return itemView;
	}
}
