/*
 * Tests the chat service that the welcome screen starts for a stored user. It logs in to the chat
 * SDK with the user's chat name, registers one message listener, and keeps the latest door-panel
 * picture message in Constants, depending on the visitor-photo setting and the network type.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.PathUtil;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.SettingsStore;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.model.CallConfig;
import com.norralio.accesscontrol.model.UserProfile;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ChatServiceTest extends AppTestBase {

	/** A stored user opens the app: the welcome screen starts the chat service; its message listener. */
	private EMMessageListener startWithStoredUser() {
		UserProfile user = new UserProfile();
		user.uid = 1;
		user.phone = "13800138001";
		user.hxLoginName = "hx13800138001";
		UserPrefs.getInstance(driver.app).saveUser(user);
		// Logged out first, so the chat login has to come from the service.
		EMClient.getInstance().logout(false);
		List<EMMessageListener> listeners = EMClient.getInstance().chatManager().listeners;
		int before = listeners.size();
		driver.launch(WelcomeActivity.class);
		driver.settle(300);
		// Exactly one new listener is expected, and it is the one the service registered.
		assertEquals(before + 1, listeners.size());
		return listeners.get(before);
	}

	/** The door panel's picture message, as the chat SDK hands it over. */
	private static EMMessage picture(String name) {
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
		message.setFrom("door01");
		// A local file plus a remote URL on the AccessServer; the tests read the local path back
		// as Constants.imagePath.
		EMImageMessageBody body = new EMImageMessageBody(new File("/data/door/" + name));
		body.setRemoteUrl(AppDriver.startServer() + "images/" + name);
		message.addBody(body);
		return message;
	}

	/**
	 * The Constants fields are static and would carry into the next test, so they are reset after
	 * each one.
	 */
	@After
	public void noPictureLeft() {
		Constants.currentMessage = null;
		Constants.imagePath = "";
		Constants.thumbnailPath = "";
	}

	@Test
	public void serviceLogsInToChatAndKeepsTheDoorPanelsPicture() {
		EMMessageListener listener = startWithStoredUser();
		assertEquals("hx13800138001", EMClient.getInstance().getCurrentUser());

		EMMessage message = picture("visitor_2.png");
		listener.onMessageReceived(Collections.singletonList(message));
		assertSame(message, Constants.currentMessage);
		assertEquals("/data/door/visitor_2.png", Constants.imagePath);
		// The thumbnail path is the SDK's image folder plus th and the file name.
		assertEquals(new File(PathUtil.getInstance().getImagePath(), "thvisitor_2.png").getPath(), Constants.thumbnailPath);

		// a text message leaves the picture pending
		listener.onMessageReceived(Collections.singletonList(EMMessage.createTxtSendMessage("hi", "door01")));
		assertSame(message, Constants.currentMessage);
	}

	@Test
	public void visitorPhotosOffSkipsPicturesOnlyOnAMobileNetwork() {
		EMMessageListener listener = startWithStoredUser();
		SettingsStore store = SettingsStore.getInstance(driver.app);
		CallConfig config = store.loadSettings();
		// The setting is saved with visitor photos off, so the service reads that value on the
		// next message.
		config.receiveVisitorPhoto = false;
		store.saveSettings(config);
		ConnectivityManager connectivity = (ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected mobile network is made the active one, with its extra info set as well.
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(mobile).setExtraInfo("3gnet");
		shadowOf(connectivity).setActiveNetworkInfo(mobile);
		EMMessage skipped = picture("visitor_1.png");
		listener.onMessageReceived(Collections.singletonList(skipped));
		// On a mobile network with photos off, the picture is dropped and currentMessage is not
		// replaced by it.
		assertNotSame(skipped, Constants.currentMessage);

		config.receiveVisitorPhoto = true;
		store.saveSettings(config);
		// Turning photos back on keeps the next picture, even on the same mobile network.
		EMMessage kept = picture("visitor_3.png");
		listener.onMessageReceived(Collections.singletonList(kept));
		assertSame(kept, Constants.currentMessage);

		config.receiveVisitorPhoto = false;
		store.saveSettings(config);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// On Wi-Fi the setting no longer matters: the picture is kept although photos are off.
		EMMessage onWifi = picture("visitor_1.png");
		listener.onMessageReceived(Collections.singletonList(onWifi));
		assertSame(onWifi, Constants.currentMessage);
	}
}
