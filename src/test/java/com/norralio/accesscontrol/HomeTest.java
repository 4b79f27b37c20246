/*
 * Checks the home screen against the test server's data: the banner urls and their page dots,
 * today's open-record list, opening a record's picture, and switching days from the week calendar.
 * familyRecords recomputes what the list should hold from the server's users and records, and rows
 * turns those records into text. shownRows reads the same text back from the list's adapter, so
 * expected and shown rows compare as plain lists. A second test calls the calendar classes
 * directly for week numbers, first-week cells, and the date a tapped cell reports across month and
 * leap-year edges.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norralio.accesscontrol.adapter.CalendarAdapter;
import com.norralio.accesscontrol.helper.CalendarUtils;
import com.norralio.accesscontrol.myinfo.MainFragment;
import com.norralio.accesscontrol.view.CustomGallery;
import com.norralio.accesscontrol.view.MyCalendar;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class HomeTest extends AppTestBase {

	/** The day's open records of family 1 as the home list shows them: newest first, one page. */
	private List<JSONObject> familyRecords(String date) {
		// First collects the ids of users in family 1. It then keeps records from those users
		// whose CREATETIME starts with the given yyyy-MM-dd day, which matches any time on that
		// day.
		List<Integer> ids = new ArrayList<>();
		for (JSONObject u : server.users())
			if (u.optInt("family") == 1)
				ids.add(u.optInt("id"));
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject r : server.records())
			if (ids.contains(r.optInt("uid")) && r.optString("CREATETIME").startsWith(date))
				found.add(r);
		// Reverse text order gives newest first when the times share one zero-padded format. Only
		// the first ten are kept, matching one page of the list, and a shorter day returns all of
		// its records.
		found.sort(Comparator.comparing((JSONObject r) -> r.optString("CREATETIME")).reversed());
		return found.subList(0, Math.min(10, found.size()));
	}

	private static List<String> rows(List<JSONObject> records) {
		List<String> rows = new ArrayList<>();
		for (JSONObject r : records)
			rows.add(r.optString("TYPE") + " " + r.optString("CREATETIME"));
		return rows;
	}

	private List<String> shownRows() {
		ListView list = (ListView) driver.find("log_list_view");
		List<String> rows = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// Each row is built from the adapter, so off-screen rows count too. Its type and time
			// texts are joined with one space, exactly as rows() joins them.
			android.view.View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.fragment_three_text_view)).getText() + " "
					+ ((TextView) row.findViewById(R.id.fragment_three_text_view1)).getText());
		}
		return rows;
	}

	/** The page dot drawn as the selected one (the dots are drawn left to right). */
	private int selectedDot() {
		Bitmap dots = ((BitmapDrawable) ((ImageView) driver.find("banner_image")).getDrawable()).getBitmap();
		// The shadow bitmap's description names each drawn resource on its own line, and the minus
		// one skips the leading line. With no light dot, indexOf gives -1 and the result is -2.
		return Arrays.asList(shadowOf(dots).getDescription().split("\n")).indexOf(
				"Bitmap for resource:com.norralio.accesscontrol:drawable/circle_light_small") - 1;
	}

	@Test
	public void homeShowsBannersTodaysLogAPictureAndATappedDaysLog() {
		MainActivity home = login("13800138001");
		MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
		String base = System.getProperty("accesscontrol.baseUrl");
		assertTrue(driver.waitFor(() -> main.bannerUrls.size() == 3 && !shownRows().isEmpty(), 8000));
		assertEquals(Arrays.asList(base + "images/banner_1.png", base + "images/banner_2.png",
				base + "images/banner_3.png"), main.bannerUrls);
		// three page dots, one of them marked; an item change moves the mark
		Bitmap dots = ((BitmapDrawable) ((ImageView) driver.find("banner_image")).getDrawable()).getBitmap();
		// The width is three 16-wide parts plus two 28-wide parts, 104 in all, which ties the
		// bitmap to exactly three dots.
		assertEquals(3 * 16 + 2 * 28, dots.getWidth());
		int before = selectedDot();
		assertTrue(before >= 0);
		((CustomGallery) driver.find("banner_gallery")).scrollLeft();
		// One scroll moves the mark one dot along and wraps. With the mark on dot 2, it moves to
		// (2 + 1) % 3 = 0.
		assertEquals((before + 1) % 3, selectedDot());

		List<JSONObject> today = familyRecords(LocalDate.now().toString());
		assertEquals(rows(today), shownRows());

		// a row with a picture opens it large
		int pic = 0;
		// This needs at least one of today's listed records to have a PICURL; otherwise get()
		// throws when it runs past the list.
		while (today.get(pic).optString("PICURL").isEmpty())
			pic++;
		ListView list = (ListView) driver.find("log_list_view");
		// The click goes to the icon of a row built by the adapter, not a row on screen. The
		// started screen must carry that record's PICURL as its url extra.
		list.getAdapter().getView(pic, null, list).findViewById(R.id.unlockIconImg).performClick();
		driver.settle(300);
		assertTrue(driver.top() instanceof ShowImageActivity);
		assertEquals(today.get(pic).optString("PICURL"), driver.top().getIntent().getStringExtra("url"));
		// the image loader shows the picture from the server
		ImageView big = (ImageView) driver.find("image_bigpic");
		// The rounded drawable only appears once the loader has fetched and decoded the picture
		// from the server.
		assertTrue(driver.waitFor(() -> big.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable, 5000));
		driver.back();
		assertTrue(driver.top() instanceof MainActivity);

		// tapping another day of the week lists that day's records
		int todayCell = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		int cell = todayCell > 0 ? todayCell - 1 : 1;
		// The tapped day is cell - todayCell days from today. For example, on a Thursday (cell 4),
		// cell 3 gives yesterday; on a Sunday (cell 0), cell 1 gives tomorrow.
		String day = LocalDate.now().plusDays(cell - todayCell).toString();
		GridView week = (GridView) ((MyCalendar) driver.find("my_calendar")).getChildAt(1);
		week.performItemClick(week.getChildAt(cell), cell, cell);
		assertTrue(driver.waitFor(() -> rows(familyRecords(day)).equals(shownRows()), 5000));
		// The chosen day's rows must also differ from today's, so the wait above can't pass on a
		// list that never changed.
		assertNotEquals(rows(today), shownRows());
	}

	private static void set(Object o, String field, int value) throws Exception {
		// getDeclaredField only sees fields declared on MyCalendar itself, not those inherited
		// from its parents.
		Field f = MyCalendar.class.getDeclaredField(field);
		f.setAccessible(true);
		f.setInt(o, value);
	}

	@Test
	public void calendarWeeksAndTappedDatesAcrossMonthAndLeapYears() throws Exception {
		// the week of a day: month starting Tuesday (Dec 2026) and Sunday (Feb 2026)
		int dec = CalendarUtils.getFirstWeekday(2026, 12);
		// Weekdays count from Sunday as 0, so a month that starts on a Tuesday gives 2.
		assertEquals(2, dec);
		// The asserted values fit (first + day - 1) / 7 + 1. For example, 2 + 12 - 1 = 13, 13 / 7
		// = 1, plus one gives week 2, while day 13 reaches 14 / 7 = 2 and week 3.
		assertEquals(2, CalendarUtils.getWeekIndex(dec, 12));
		assertEquals(3, CalendarUtils.getWeekIndex(dec, 13));
		assertEquals(0, CalendarUtils.getFirstWeekday(2026, 2));
		assertEquals(1, CalendarUtils.getWeekIndex(0, 7));
		assertEquals(2, CalendarUtils.getWeekIndex(0, 8));
		// first weeks borrow the previous month's last days (leap Februaries, December for January)
		assertArrayEquals(new String[] { "25", "26", "27", "28", "29", "1", "2" },
				new CalendarAdapter(driver.app, 2024, 3, 1, "").getCells());
		assertArrayEquals(new String[] { "27", "28", "29", "1", "2", "3", "4" },
				new CalendarAdapter(driver.app, 2000, 3, 1, "").getCells());
		assertArrayEquals(new String[] { "28", "1", "2", "3", "4", "5", "6" },
				new CalendarAdapter(driver.app, 2100, 3, 1, "").getCells());
		assertArrayEquals(new String[] { "28", "29", "30", "31", "1", "2", "3" },
				new CalendarAdapter(driver.app, 2026, 1, 1, "").getCells());

		// a tapped cell before the 1st passes its own month's date
		List<String> asked = new ArrayList<>();
		MyCalendar calendar = new MyCalendar(driver.app);
		// The anonymous fragment only records each date the calendar reports, so no list reload
		// runs and the calendar is tested on its own.
		calendar.setMainFragment(new MainFragment() {
			@Override
			public void refreshOpenLogs(String date) {
				asked.add(date);
			}
		});
		set(calendar, "year", 2024);
		set(calendar, "month", 3);
		set(calendar, "week", 1);
		// With week 1 of March 2024 set, cells 0 and 4 hold February days and must report February
		// dates, while cell 5 is March's 1st.
		for (int cell : new int[] { 0, 4, 5 })
			calendar.onItemClick(null, null, cell, cell);
		set(calendar, "year", 2026);
		set(calendar, "month", 1);
		// In January's first week, cell 0 is a December day, so both the month and the year must
		// step back, to the 28th of the year before.
		calendar.onItemClick(null, null, 0, 0);
		assertEquals(Arrays.asList("2024-02-25", "2024-02-29", "2024-03-01", "2025-12-28"), asked);
	}
}
