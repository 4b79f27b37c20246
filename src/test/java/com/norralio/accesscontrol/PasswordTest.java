/*
 * Exercises changing the login password and showing a temporary one. The change test first joins
 * family 1 with the family password and logs in again, so the profile carries a role; it then
 * checks both the server copy and the local copy, which starts with a role code. The rules test
 * checks that empty and short inputs are refused before any upload. The temporary password test
 * checks that the SMS and WeChat intents carry the six digits shown.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.norralio.accesscontrol.helper.UserPrefs;

import org.json.JSONObject;
import org.junit.Test;

/** Job 11 (change password) and job 12 (temporary password and its sharing). */
public class PasswordTest extends AppTestBase {

	@Test
	public void changedPasswordIsUploadedAndStoredWithRolePrefix() {
		// a user of this test's own in family 1 (role code 1_3_2 -> prefix 0302)
		String phone = freshPhone();
		login(phone);
		driver.launch(JoinFramilyGroupActivity.class);
		driver.type("et_fimaly_pwd", "668899");
		driver.tap("bt_family_join");
		assertTrue(driver.waitFor(() -> serverUser(phone).optInt("family") == 1, 8000));
		// Clearing the stored user and logging in again reloads the profile with its new family
		// role.
		UserPrefs.getInstance(driver.app).clearUser();
		login(phone);

		driver.tap("ll_my_changepwd");
		assertTrue(driver.top() instanceof SetPassWordActivity);
		driver.type("edit_password", "7788");
		// Tapping image_clear_password submits the password, as the server check below expects.
		driver.tap("image_clear_password");
		assertTrue(driver.waitFor(() -> "7788".equals(serverUser(phone).optString("pas")), 8000));
		assertTrue(driver.waitFor(() -> driver.top() instanceof MainActivity, 8000));
		// The role prefix and the typed digits are joined: 0302 + 7788 gives 03027788.
		assertEquals("03027788", UserPrefs.getInstance(driver.app).getUser().password);
	}

	@Test
	public void passwordRules() {
		String phone = freshPhone();
		login(phone);
		driver.launch(SetPassWordActivity.class);
		driver.type("edit_password", "");
		driver.tap("image_clear_password");
		assertEquals("密码不能为空", driver.toasts());
		driver.type("edit_password", "123");
		driver.tap("image_clear_password");
		assertEquals("密码不能少于4位", driver.toasts());
		// Gives any stray upload time to arrive before the server password is checked to be still
		// empty.
		driver.settle(500);
		assertEquals("", serverUser(phone).optString("pas"));
		assertTrue(driver.top() instanceof SetPassWordActivity);
	}

	@Test
	public void temporaryPasswordShownAndShared() {
		login("13800138001");
		driver.tap("ll_my_tempPwd");
		TextView shown = (TextView) driver.find("password_text_view");
		// The password is taken only once the text is exactly six digits, the form the test
		// expects from the server.
		assertTrue(driver.waitFor(() -> shown.getText().toString().matches("\\d{6}"), 8000));
		String pwd = shown.getText().toString();

		driver.find("sms_button").performClick();
		Intent sms = shadowOf(driver.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// An smsto: URI with no number leaves the recipient to the user.
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains(pwd));

		driver.find("wechat_button").performClick();
		assertEquals("您还没有安装微信", driver.toasts());
		// No activity starts while WeChat is missing; installing a package under WeChat's package
		// name then lets the share go ahead.
		assertNull(shadowOf(driver.app).getNextStartedActivity());
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(driver.app.getPackageManager()).installPackage(wechat);
		driver.find("wechat_button").performClick();
		Intent share = shadowOf(driver.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.tencent.mm", share.getPackage());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(pwd));

		// each visit asks the server for a password
		driver.back();
		driver.tap("ll_my_tempPwd");
		TextView again = (TextView) driver.find("password_text_view");
		assertTrue(driver.waitFor(() -> again.getText().toString().matches("\\d{6}"), 8000));
	}
}
