/*
 * Robolectric tests of the About screen, run through AppDriver against the local AccessServer. The
 * first walks the version label, the update dialog, the phone hand-off, two sub-pages and feedback
 * submission; the second checks how the update check compares version strings.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norralio.accesscontrol.config.Constants;

import org.json.JSONObject;
import org.junit.Test;

public class AboutTest extends AppTestBase {

	/**
	 * True only while the dialog's title view is visible and shows the new-version title.
	 */
	private boolean updateDialogShown() {
		TextView title = (TextView) driver.find("title");
		return title != null && title.isShown() && "发现新版本".equals(title.getText().toString());
	}

	@Test
	public void aboutShowsVersionChecksUpdateCallsOpensPagesAndSendsFeedback() throws Exception {
		login("13800138003");
		driver.tap("ll_my_about");
		assertTrue(driver.top() instanceof AboutWeActivity);
		assertTrue(((TextView) driver.find("version_label")).getText().toString().endsWith("2.1.3"));

		driver.tap("update_button");
		assertTrue(driver.waitFor(this::updateDialogShown, 10000));
		driver.tap("btn_cancel");
		assertFalse(updateDialogShown());

		driver.tap("share_button");
		// Dial intents have no component, so AppDriver.pump records them in outside instead of
		// launching a screen.
		assertEquals("android.intent.action.CALL tel:55501234 null", driver.outside.get(0));

		driver.tap("company_button");
		assertTrue(driver.top() instanceof CompanyProfileActivity);
		driver.back();
		driver.tap("function_set_button");
		assertTrue(driver.top() instanceof FunctionSetActivity);
		driver.back();

		driver.tap("feedback_button");
		assertTrue(driver.top() instanceof UserBackActivity);
		int before = server.feedback().size();
		driver.tap("submit_button");
		assertEquals("反馈内容不能为空", driver.toasts());
		// Waits so that a late network submission would show up before the count is compared.
		driver.settle(300);
		assertEquals(before, server.feedback().size());

		// nanoTime makes the text unique, so the last stored entry can be matched to this run.
		String text = "T1 门禁很好用 " + System.nanoTime();
		driver.type("feedback_edit_text", text);
		driver.tap("submit_button");
		assertTrue(driver.waitFor(() -> driver.top() instanceof AboutWeActivity, 10000));
		assertEquals("提交成功，感谢您的反馈", driver.toasts());
		JSONObject sent = server.feedback().get(server.feedback().size() - 1);
		assertEquals(text, sent.getString("content"));
		assertEquals(3, sent.getInt("uid"));
	}

	@Test
	public void checkUpdateComparesVersionPartsAndSaysAlreadyLatestForNoNewer() {
		// Constants.version is static and outlives the test, hence the finally block that restores
		// it.
		String appVersion = Constants.version;
		try {
			Constants.version = "2.1.4"; // the server's 2.1.4 is equal, so not newer
			driver.launch(AboutWeActivity.class);
			driver.tap("update_button");
			assertTrue(driver.waitFor(() -> "当前已是最新版本".equals(driver.toasts()), 10000));
			assertFalse(updateDialogShown());

			// Compared part by part as numbers: 2 equals 2, then 0 is less than 1, so the server's
			// version counts as newer.
			Constants.version = "2.0.10"; // parts compare as numbers: 2.1.4 is newer
			driver.tap("update_button");
			assertTrue(driver.waitFor(this::updateDialogShown, 10000));
		} finally {
			Constants.version = appVersion;
		}
	}
}
