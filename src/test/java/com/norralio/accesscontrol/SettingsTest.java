/*
 * Checks the function settings screen: each of five checkboxes toggles, keeps its state after the
 * screen is left and reopened, and is written to the function preferences under a key of its own.
 * Logout returns to login and clears the stored user. BOXES and KEYS are parallel arrays, so the
 * box at index i is stored under the key at index i.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.model.UserProfile;

import org.junit.Test;

public class SettingsTest extends AppTestBase {

	private static final String[] BOXES = { "notify_checkbox", "sound_checkbox", "vibrate_checkbox",
			"auto_login_checkbox", "nfc_checkbox" };
	private static final String[] KEYS = { "isRecevieVisitorVideo", "notificationTone", "notificationfibration",
			"isCall", "isRecevieVisitorPhoto" };

	private boolean checked(String box) {
		return ((CheckBox) driver.find(box)).isChecked();
	}

	private SharedPreferences stored() {
		// Mode 0 is Context.MODE_PRIVATE.
		return driver.app.getSharedPreferences("function", 0);
	}

	@Test
	public void togglesAreSavedAndShownAgainAndLogoutClearsTheUser() {
		UserProfile user = new UserProfile();
		user.uid = 2;
		user.name = "李娜";
		UserPrefs.getInstance(driver.app).saveUser(user);

		driver.launch(FunctionSetActivity.class);
		boolean[] was = new boolean[BOXES.length];
		for (int i = 0; i < BOXES.length; i++) {
			was[i] = checked(BOXES[i]);
			driver.tap(BOXES[i]);
		}
		driver.back();
		driver.launch(FunctionSetActivity.class);
		// After reopening, every box must show the opposite of its state before the tap.
		for (int i = 0; i < BOXES.length; i++)
			assertEquals(BOXES[i], !was[i], checked(BOXES[i]));

		driver.tap("logout_button");
		assertTrue(driver.top() instanceof LoginActivity);
		assertFalse(UserPrefs.getInstance(driver.app).isLoggedIn());
		// -1 is the uid that getUser gives once no user is stored.
		assertEquals(-1, UserPrefs.getInstance(driver.app).getUser().uid);
	}

	@Test
	public void eachCheckboxIsStoredUnderItsOwnKey() {
		driver.launch(FunctionSetActivity.class);
		for (int i = 0; i < BOXES.length; i++) {
			boolean[] before = new boolean[KEYS.length];
			for (int k = 0; k < KEYS.length; k++)
				before[k] = stored().getBoolean(KEYS[k], k != 3);
			driver.tap(BOXES[i]);
			for (int k = 0; k < KEYS.length; k++)
				assertEquals(BOXES[i] + " -> " + KEYS[k], k == i ? checked(BOXES[i]) : before[k],
						stored().getBoolean(KEYS[k], k != 3));
			// The default true works for every key only because the tap has just written it; the
			// stored value must be the opposite of before.
			assertEquals(BOXES[i], !before[i], stored().getBoolean(KEYS[i], true));
		}
	}
}
