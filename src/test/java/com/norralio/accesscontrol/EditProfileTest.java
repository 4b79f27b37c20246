/*
 * Checks that the profile screen saves sex, birthday and face photo both to the server and to the
 * locally stored user, with the photo also uploaded and announced by a broadcast.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.model.UserProfile;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: sex, birthday and face photo of the user's own profile. */
public class EditProfileTest extends AppTestBase {

	UserProfile stored() {
		return UserPrefs.getInstance(driver.app).getUser();
	}

	@Test
	public void sexBirthdayAndFacePhotoAreSaved() {
		String phone = freshPhone();
		login(phone);
		driver.tap("ll_my_userInfo");
		assertTrue(driver.top() instanceof EditUserInfoActivity);

		driver.tap("female_radio");
		// Both stores must show the change, and the save goes over the network, hence the wait.
		assertTrue(driver.waitFor(() -> "女".equals(serverUser(phone).optString("sex")) && "女".equals(stored().sex), 8000));

		driver.tap("birthday_label");
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are 0-based, so month 4 is May and the server stores 1990/5/3.
		picker.updateDate(1990, 4, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		driver.settle(100);
		assertEquals("1990 年 5 月 3 日 ", ((TextView) driver.find("birthday_label")).getText().toString());
		assertTrue(driver.waitFor(() -> "1990/5/3".equals(serverUser(phone).optString("birthday")), 8000));
		assertEquals("1990/5/3", stored().birthday);

		// face photo: camera screen, then the photo screen; the frame is handed in below the camera
		driver.tap("avatar_image");
		assertTrue(driver.top() instanceof CameraActivity);
		// This button opens TakePhotoActivity, which takePhoto expects to find on top.
		driver.tap("take_photo_button2");
		String name = takePhoto();
		assertTrue(driver.waitFor(() -> driver.top() instanceof EditUserInfoActivity, 10000));
		assertNotNull(server.upload(name));
		assertEquals("uploads/" + name, serverUser(phone).optString("url"));
		// The stored avatar URL is the server's base address plus the uploaded path.
		assertEquals(AppDriver.startServer() + "uploads/" + name, stored().avatarUrl);
		boolean broadcast = false;
		// Any broadcast with the updateMainImage action counts.
		for (Intent i : shadowOf(driver.app).getBroadcastIntents())
			broadcast |= "com.norralio.accesscontrol.updateMainImage".equals(i.getAction());
		assertTrue(broadcast);
	}
}
