/*
 * Checks the update check at launch against the test server, which offers version 2.1.4. Update
 * now must download the whole file, hand it to an install VIEW intent and still go on to login.
 * Declining, an equal version and an older app version each take their own path. Constants.version
 * is static, so the test restores it in finally even when an assertion fails.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.TextView;

import com.norralio.accesscontrol.config.Constants;

import org.junit.Test;

import java.io.File;

public class WelcomeTest extends AppTestBase {

	private boolean updateDialogShown() {
		TextView title = (TextView) driver.find("title");
		// A missing or hidden title means no update dialog; the text tells this dialog apart from
		// others with a title view.
		return title != null && title.isShown() && "发现新版本".equals(title.getText().toString());
	}

	@Test
	public void updateNowDownloadsAndInstallsTheNewVersionThenLoginFollows() {
		driver.launch(WelcomeActivity.class);
		assertTrue(driver.waitFor(this::updateDialogShown, 10000));
		assertEquals("立即更新", ((TextView) driver.find("btn_confirm")).getText().toString());
		driver.tap("btn_confirm");
		// Entries of driver.outside have the form action, a space, then data, so the install
		// appears as a VIEW action followed by a file URI.
		assertTrue(driver.waitFor(() -> driver.outside.stream()
				.anyMatch(o -> o.startsWith("android.intent.action.VIEW file:")), 8000));
		String install = driver.outside.stream().filter(o -> o.startsWith("android.intent.action.VIEW")).findFirst().get();
		// The second word is the file URI; its path is the downloaded file on disk.
		File apk = new File(Uri.parse(install.split(" ")[1]).getPath());
		assertTrue(apk.getName().endsWith("accesscontrol-2.1.4.apk"));
		// 204800 bytes, that is 200 KiB, is the full size of the update file.
		assertEquals("the whole update file was downloaded", 204800, apk.length());
		assertTrue(driver.waitFor(() -> driver.top() instanceof LoginActivity, 6000));
	}

	@Test
	public void notNowOrNoNewerVersionGoesOnToLoginWithoutDownloading() {
		driver.launch(WelcomeActivity.class);
		assertTrue(driver.waitFor(this::updateDialogShown, 10000));
		driver.tap("btn_cancel");
		assertFalse(updateDialogShown());
		assertTrue(driver.waitFor(() -> driver.top() instanceof LoginActivity, 6000));

		String appVersion = Constants.version;
		try {
			Constants.version = "2.1.4"; // the server's 2.1.4 is equal, so not newer
			driver.launch(WelcomeActivity.class);
			assertTrue(driver.waitFor(() -> driver.top() instanceof LoginActivity, 10000));
			assertFalse(updateDialogShown());

			// The second parts, 1 against 0, decide the comparison before 4 and 10 are ever
			// compared.
			Constants.version = "2.0.10"; // parts compare as numbers: 2.1.4 is newer
			driver.launch(WelcomeActivity.class);
			assertTrue(driver.waitFor(this::updateDialogShown, 10000));
		} finally {
			Constants.version = appVersion;
		}
		driver.settle(300);
		// The update dialog shown last was never confirmed, so nothing may have left the app.
		assertTrue("nothing was downloaded or installed", driver.outside.isEmpty());
	}
}
