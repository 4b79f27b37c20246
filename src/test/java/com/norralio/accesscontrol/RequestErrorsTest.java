/*
 * Checks the error dialogs of network requests: no active network at launch, a missing page, a
 * reply the parser fails on, and each error code passed straight to showError. Dialogs are read
 * from Robolectric's latest alert dialog; title() gives null while none is showing, so a wait on a
 * title stays false until the dialog is up.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.a.a.network.ErrorInfo;
import com.a.a.network.RequestHandler;
import com.norralio.accesscontrol.network.MessageRequest;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.network.VersionRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RequestErrorsTest extends AppTestBase {

	private static String title() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getTitle());
	}

	private static String message() {
		// Expects a dialog to exist; it is called only after the title check has passed.
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void startWithoutNetworkSaysTheNetworkIsUnavailable() {
		// Setting a null active network is how Robolectric simulates having no connection.
		shadowOf((ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		driver.launch(WelcomeActivity.class);
		assertTrue(driver.waitFor(() -> "网络不可用".equals(title()), 5000));
		assertEquals("请检查您的手机网络设置", message());
	}

	@Test
	public void missingPageIsANetworkErrorAndAnAnswerTheParserChokesOnASystemError() throws Exception {
		AboutWeActivity about = driver.launch(AboutWeActivity.class);
		// Overriding getFileName sends the same request to a page that does not exist on the
		// server.
		about.sendRequest(new VersionRequest(RequestParams.getInstance(), about, "{\"action\":\"GetVersion\"}") {
			@Override
			public String getFileName() {
				return AppDriver.startServer() + "webservice/door/missing.ashx?";
			}
		});
		assertTrue(driver.waitFor(() -> "网络异常".equals(title()), 5000));

		// a notice list whose entries are not objects
		try (LoopbackHttp http = new LoopbackHttp().answer("/notices", "{\"Result\":true,\"VALUSJSON\":{\"list\":[1,2]}}", false)) {
			about.sendRequest(new MessageRequest(RequestParams.getInstance(), about, "{}") {
				@Override
				public String getFileName() {
					return http.url("/notices");
				}
			});
			assertTrue(driver.waitFor(() -> "系统错误".equals(title()), 5000));
		}
	}

	@Test
	public void otherErrorCodesShowTheirDialogs() {
		AboutWeActivity about = driver.launch(AboutWeActivity.class);
		RequestHandler request = new VersionRequest(RequestParams.getInstance(), about, "{}");
		// titles[i] is the dialog title expected for codes[i]; code 0 shows the same title as the
		// missing page.
		String[] titles = { "解析错误", "未知请求", "协议异常", "提示", "网络异常" };
		int[] codes = { 2, 4, 6, 7, 0 };
		for (int i = 0; i < codes.length; i++) {
			ErrorInfo error = new ErrorInfo(codes[i]);
			error.message = "门禁已离线";
			request.showError(error);
			// Lets the dialog show before its title is read.
			driver.settle(50);
			assertEquals(titles[i], title());
			// Only for code 7 is the dialog text checked to be the error's own message.
			if (codes[i] == 7)
				assertEquals("门禁已离线", message());
		}
	}
}
