/*
 * Checks the side menu of the home screen. mine_image toggles it; it shows the logged-in user with
 * a downloaded avatar, and each member entry opens its screen and returns to the same home
 * instance. For a user without a bound community, the door and the member entries are refused with
 * a toast. A last test rebuilds the home screen and checks that finishing it leaves no receiver
 * for the update-main-image broadcast.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SideMenuTest extends AppTestBase {

	private String text(String id) {
		return ((TextView) driver.find(id)).getText().toString();
	}

	@Test
	public void menuShowsTheUserAndOpensEachEntry() {
		// login returns the home screen, whose identity is checked again after each entry closes.
		MainActivity home = login("13800138001");
		View menu = home.findViewById(R.id.menu_frame);
		driver.tap("mine_image");
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals("张伟", text("tv_name"));
		assertEquals("13800138001", text("tv_subtitle"));
		// the avatar is the user's downloaded picture, not the bundled header
		ImageView avatar = (ImageView) driver.find("iv_avatar");
		assertTrue(driver.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.header, 5000));

		// Pairs of entry view id and the screen class that entry must open.
		Object[][] entries = { { "ll_my_userInfo", EditUserInfoActivity.class },
				{ "ll_my_openDoor", OpenDoorActivity.class }, { "ll_my_changepwd", SetPassWordActivity.class },
				{ "ll_my_tempPwd", TemporaryPwdActivity.class }, { "ll_my_about", AboutWeActivity.class },
				{ "rl_header_layout", JoinFramilyGroupActivity.class } };
		for (Object[] entry : entries) {
			driver.tap((String) entry[0]);
			assertSame((String) entry[0], entry[1], driver.top().getClass());
			// Finishing the opened screen and settling must bring back the very same home
			// instance, not a new one.
			driver.top().finish();
			driver.settle(300);
			assertSame(home, driver.top());
		}
		// no NFC hardware here: the entry explains that in a dialog
		driver.tap("ll_my_nfc");
		// The dialog is recognised by its tip text in the screen description.
		assertTrue(driver.describe().contains(home.getString(R.string.no_nfc_tip)));
		driver.tap("btn_confirm");
		driver.tap("mine_image");
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void theGuestMayNotOpenTheDoorNorUseMemberEntries() {
		MainActivity home = login("13800138004");
		// The record count before the tap must not grow, showing that no open request reached the
		// server.
		int records = server.records().size();
		driver.tap("door_image");
		assertEquals("请先绑定小区", driver.toasts());
		// The door image stays the plain door drawable, so no opening state is shown.
		assertEquals(R.drawable.door,
				shadowOf(((ImageView) driver.find("door_image")).getDrawable()).getCreatedFromResId());
		driver.settle(300);
		assertEquals(records, server.records().size());

		driver.tap("mine_image");
		for (String entry : new String[] { "rl_header_layout", "ll_my_openDoor", "ll_my_tempPwd" }) {
			driver.tap(entry);
			assertEquals(entry, home.getString(R.string.set_user_info_tip), driver.toasts());
			assertSame(entry, home, driver.top());
		}
	}

	@Test
	public void homeIsRebuiltAfterAConfigurationChangeAndLeavesNoListenerWhenClosed() {
		login("13800138002");
		// The last controller on the driver's stack is the home screen that login just reached.
		ActivityController<? extends Activity> home = driver.stack.get(driver.stack.size() - 1);
		home.recreate(); // the system rebuilds the home screen and its side menu
		driver.settle(300);
		assertEquals("13800138002", text("tv_subtitle"));
		home.get().finish();
		driver.settle(300);
		// No receiver left for this action shows the rebuilt home screen unregistered it when it
		// finished.
		assertTrue(shadowOf(driver.app).getReceiversForIntent(new Intent("com.norralio.accesscontrol.updateMainImage")).isEmpty());
	}
}
