/*
 * Covers login end to end against the test server: requesting an SMS code and its countdown,
 * logging in with the code the server last issued, registering an unknown phone as a guest,
 * skipping login for a stored user, and the form's local checks and the server's error. Success is
 * seen through three things: the user saved in UserPrefs, the chat client's current user, and
 * MainActivity on top.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.model.UserProfile;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTestBase {

	@Test
	public void knownPhoneLogsInWithTheSmsCodeAfterTheCountdownStartsAndJoinsTheChat() {
		// Logging the chat client out first means the current-user check at the end can only pass
		// through this login.
		EMClient.getInstance().logout(false);
		driver.launch(LoginActivity.class);
		driver.type("et_telephone", "13800138001");
		driver.tap("tv_code");
		TextView sendCode = (TextView) driver.find("tv_code");
		// Waits for a two-digit countdown with an s suffix. The next line then requires it to be
		// in the fifties, which shows the countdown has only just started.
		assertTrue(driver.waitFor(() -> sendCode.getText().toString().matches("\\d\\d s"), 6000));
		assertTrue(sendCode.getText().toString(), sendCode.getText().toString().matches("5\\d s"));
		// The code typed is read back from the server for this phone, so the test never needs a
		// real SMS.
		driver.type("et_code", server.lastCode("13800138001"));
		driver.tap("bt_login");
		assertTrue(driver.waitFor(() -> driver.top() instanceof MainActivity, 8000));
		UserProfile user = UserPrefs.getInstance(driver.app).getUser();
		assertEquals("张伟", user.name);
		// The chat account name is the phone number with an hx prefix.
		assertEquals("hx13800138001", EMClient.getInstance().getCurrentUser());
	}

	@Test
	public void newPhoneIsRegisteredAsGuest() throws Exception {
		String phone = "13900001211";
		MainActivity home = login(phone);
		// The server registers a phone it doesn't know under the guest name, and the local uid
		// must equal the server's id for that user.
		assertEquals("游客", UserPrefs.getInstance(home).getUser().name);
		JSONObject stored = serverUser(phone);
		assertEquals("游客", stored.getString("name"));
		assertEquals(stored.getInt("id"), UserPrefs.getInstance(home).getUser().uid);
	}

	@Test
	public void termsLinkOpensTheTermsAndAStoredUserSkipsLogin() {
		driver.launch(LoginActivity.class);
		driver.tap("tv_terms_of_use");
		assertTrue(driver.top() instanceof TermsActivity);

		UserProfile user = new UserProfile();
		user.uid = 2;
		user.name = "李娜";
		// With a user already saved, the next LoginActivity must go straight on to MainActivity.
		UserPrefs.getInstance(driver.app).saveUser(user);
		driver.launch(LoginActivity.class);
		assertTrue(driver.waitFor(() -> driver.top() instanceof MainActivity, 6000));
	}

	@Test
	public void emptyFieldsAreRefusedWithoutARequestAndAWrongCodeShowsTheServersMessage() {
		driver.launch(LoginActivity.class);
		driver.tap("tv_code");
		// Both taps are refused locally. The toasts always name the first missing field, phone
		// before code.
		assertEquals("请输入手机号", driver.toasts());
		driver.tap("bt_login");
		assertEquals("请输入手机号", driver.toasts());
		driver.type("et_telephone", "13800138002");
		driver.tap("bt_login");
		assertEquals("请输入验证码", driver.toasts());
		assertNull("no request was sent", ShadowDialog.getLatestDialog());

		driver.type("et_code", "12345");
		driver.tap("bt_login");
		// A dialog that was shown and then dismissed marks the request as done before the toast is
		// read.
		assertTrue(driver.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& !ShadowDialog.getLatestDialog().isShowing(), 10000));
		// A wrong code shows the server's error text, and the user stays on the login screen, not
		// logged in.
		assertEquals("验证码错误", driver.toasts());
		assertTrue(driver.top() instanceof LoginActivity);
		assertFalse(UserPrefs.getInstance(driver.app).isLoggedIn());
	}
}
