/*
 * Drives the open-door records screen and checks it against the server's own records. The helpers
 * count today's records for a set of uids, read the list's row count without footers, and pick
 * dates through the system date dialog. familyFilterAndPagedList expects pages of 10 rows, a
 * second page after scrolling to the end, and a list filtered per family member. dateRangeChecks
 * expects each refused date to leave the shown date alone and show a toast.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norralio.accesscontrol.view.LoadListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

/** Job 9: the open-door records screen. */
public class OpenDoorRecordsTest extends AppTestBase {

	/** The server's records of today by the given users. */
	int todays(Set<Integer> uids) {
		int n = 0;
		// LocalDate.toString gives the yyyy-MM-dd form, so a record counts only when its
		// CREATETIME text starts with today in that form.
		for (JSONObject r : server.records())
			if (r.optString("CREATETIME").startsWith(LocalDate.now().toString()) && uids.contains(r.optInt("uid")))
				n++;
		return n;
	}

	/**
	 * Uids of every server user whose family field is 1; a user without the field reads as 0
	 * through optInt and is left out.
	 */
	Set<Integer> family1() {
		Set<Integer> ids = new HashSet<>();
		for (JSONObject u : server.users())
			if (u.optInt("family") == 1)
				ids.add(u.optInt("id"));
		return ids;
	}

	int rows() {
		ListView list = (ListView) driver.find("list_door_log");
		// Footer views such as a load-more row are counted by the adapter, so they are subtracted;
		// -1 means no adapter is set yet, which no expected count matches.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	void pick(String dateView, LocalDate date) {
		driver.tap(dateView);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months run 0 to 11 while LocalDate's run 1 to 12, hence the minus one.
		picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		driver.settle(100);
	}

	String text(String id) {
		return ((TextView) driver.find(id)).getText().toString();
	}

	@Test
	public void familyFilterAndPagedList() {
		login("13800138001");
		driver.tap("ll_my_openDoor");
		assertTrue(driver.top() instanceof OpenDoorActivity);
		int all = todays(family1());
		// The paging checks need more than one page of today's family records on the server.
		assertTrue(all > 10);
		assertTrue(driver.waitFor(() -> rows() == 10, 8000));

		LoadListView list = (LoadListView) driver.find("list_door_log");
		// Reports a scroll to the end (first visible 0, 11 visible of 11 items) and then the idle
		// state, after which the test expects the next page to load.
		list.onScroll(list, 0, 11, 11);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// With 14 records, for example, the second page adds 4 rows and the count becomes min(14,
		// 20) = 14.
		assertTrue(driver.waitFor(() -> rows() == Math.min(all, 20), 8000));

		Spinner family = (Spinner) driver.find("spinner_family_choice");
		assertEquals("全部", family.getAdapter().getItem(0));
		assertEquals("我", family.getAdapter().getItem(1));
		family.setSelection(1, false); // as a pick in the drop-down: one selection event
		// A filtered list shows only its first page, so at most 10 rows; the test expects the 我
		// entry to list uid 1's records.
		int mine = Math.min(todays(Set.of(1)), 10);
		assertTrue(driver.waitFor(() -> rows() == mine, 8000));
		// Entries after 我 are other members; the loop finds 李娜 wherever she is listed and expects
		// her records under uid 2.
		int li = 2;
		while (!"李娜".equals(family.getAdapter().getItem(li)))
			li++;
		family.setSelection(li, false);
		int hers = Math.min(todays(Set.of(2)), 10);
		assertTrue(driver.waitFor(() -> rows() == hers, 8000));
	}

	@Test
	public void dateRangeChecks() {
		login("13800138001");
		driver.launch(OpenDoorActivity.class);
		LocalDate today = LocalDate.now();
		// The end date shown at launch, which each refused pick must leave unchanged.
		String shown = text("text_end_date");

		pick("text_end_date", today.plusDays(1));
		assertEquals("结束日期不能晚于今天", driver.toasts());
		assertEquals(shown, text("text_end_date"));

		// The test expects yesterday to fall before the start date shown at launch, so this pick
		// is refused too.
		pick("text_end_date", today.minusDays(1));
		assertEquals("开始日期不能晚于结束日期", driver.toasts());
		assertEquals(shown, text("text_end_date"));

		// Moving the start back first makes the later end pick valid; fields are not zero padded,
		// so month 3 and day 5 show as 3-5.
		LocalDate start = today.minusDays(2), end = today.minusDays(1);
		pick("text_start_date", start);
		assertEquals(start.getYear() + "-" + start.getMonthValue() + "-" + start.getDayOfMonth(), text("text_start_date"));
		pick("text_end_date", end);
		assertEquals(end.getYear() + "-" + end.getMonthValue() + "-" + end.getDayOfMonth(), text("text_end_date"));
		assertEquals("", driver.toasts());
	}
}
