/*
 * Base for the Robolectric tests: before each test it makes sure the AccessServer is running,
 * keeps its instance and builds a fresh AppDriver. The helpers use that driver and server to log
 * in, take photos and look up stored users.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.norralio.accesscontrol.helper.FileUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import stubserver.AccessServer;

/** Starts the stub server and a driver for each test; logs in the way a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected AppDriver driver;
	protected AccessServer server;

	@Before
	public void startApp() {
		AppDriver.startServer();
		server = AccessServer.instance();
		driver = new AppDriver();
	}

	/** A phone number no seeded or earlier user has. */
	protected static String freshPhone() {
		// 139 followed by eight zero-padded random digits makes an 11-digit number, so 7 becomes
		// 13900000007.
		return "139" + String.format("%08d", new Random().nextInt(100000000));
	}

	/** The server's stored user with this phone, or null. */
	protected JSONObject serverUser(String phone) {
		for (JSONObject u : server.users())
			if (u.optString("phone").equals(phone))
				return u;
		return null;
	}

	/** Takes a photo on the top TakePhotoActivity; with no camera frame here, one is handed to the app's own saving. */
	protected String takePhoto() {
		TakePhotoActivity photo = (TakePhotoActivity) driver.top();
		driver.tap("take_photo_button");
		// A solid-colour 300 by 400 frame is saved under the file name the activity chose, so the
		// app carries on with that file.
		Bitmap frame = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.rgb(200, 160, 140));
		FileUtil.saveBitmap(frame, photo.photoFileName);
		return photo.photoFileName;
	}

	/** Logs in on the login screen with the SMS code the server sent; ends on the home screen. */
	protected MainActivity login(String phone) {
		driver.launch(LoginActivity.class);
		driver.type("et_telephone", phone);
		driver.tap("tv_code");
		// The code is read back from the server once it has recorded one for this phone, within 5
		// s.
		assertTrue(driver.waitFor(() -> server.lastCode(phone) != null, 5000));
		driver.type("et_code", server.lastCode(phone));
		driver.tap("bt_login");
		assertTrue(driver.waitFor(() -> driver.top() instanceof MainActivity, 8000));
		return (MainActivity) driver.top();
	}
}
