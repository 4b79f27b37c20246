/*
 * Checks the message list: it loads ten notices, loads the next page when scrolled to the end, and
 * shows times cut to the minute. notices() subtracts the footer so the loading row isn't counted,
 * and time() reads a row's time text from a freshly built adapter view.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.norralio.accesscontrol.adapter.HistoryAdapter;
import com.norralio.accesscontrol.model.MessageItem;
import com.norralio.accesscontrol.view.LoadListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class NoticesTest extends AppTestBase {

	private static int notices(ListView list) {
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private static String time(ListView list, int row) {
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(R.id.timeDisplayTv)).getText().toString();
	}

	@Test
	public void noticesShowTenThenTheNextPageAtTheEnd() {
		login("13800138001");
		driver.tap("msg_image");
		assertTrue(driver.top() instanceof MessageActivity);
		LoadListView list = (LoadListView) driver.find("lv_message_list");
		assertTrue(driver.waitFor(() -> notices(list) == 10, 5000));
		// The first time must already be cut to minutes, with no seconds left.
		assertTrue(time(list, 0), time(list, 0).matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d"));
		// the user scrolls to the last row and stops
		int rows = list.getAdapter().getCount();
		// Reports every row as visible from the first, so the last row is on screen, then an idle
		// state. Together these trigger the next page, and the total must reach twelve.
		list.onScroll(list, 0, rows, rows);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(driver.waitFor(() -> notices(list) == 12, 5000));
	}

	@Test
	public void noticeTimesDropTheirSecondsAndAnEmptyTimeStays() {
		MessageItem full = new MessageItem();
		full.startTime = "2026-12-15T10:30:00.000";
		MessageItem empty = new MessageItem();
		empty.startTime = "";
		ListView list = new ListView(driver.app);
		list.setAdapter(new HistoryAdapter(driver.app, new ArrayList<>(Arrays.asList(full, empty))));
		// The time is kept up to the minutes, and the seconds and milliseconds are dropped.
		assertEquals("2026-12-15T10:30", time(list, 0));
		// An empty time is shown empty rather than failing the cut.
		assertEquals("", time(list, 1));
	}
}
