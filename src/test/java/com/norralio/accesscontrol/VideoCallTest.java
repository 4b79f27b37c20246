/*
 * Checks the incoming video call screen. ring() sends the SDK's incoming-call broadcast from
 * door01 and returns the VideoActivity if the app opened one. The first test puts an image message
 * into Constants as the visitor picture, then follows ringing, vibration, the rotated picture,
 * answering and the open-door message. The second saves CallConfig settings and checks silent
 * ringing, reject, hang up, back with confirm, and the cases where no screen opens. noCallPending
 * resets the static Constants after each test so nothing carries into the next.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.SettingsStore;
import com.norralio.accesscontrol.model.CallConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.List;

public class VideoCallTest extends AppTestBase {

	/** The door panel calls: the SDK's incoming-call broadcast; the screen the app opened, or null. */
	private VideoActivity ring() {
		// door01 is the caller the open-door message must later be addressed to.
		driver.app.sendBroadcast(new Intent(EMCallManager.INCOMING_CALL_ACTION).putExtra("from", "door01")
				.putExtra("type", "video"));
		driver.settle(300);
		// Null when no call screen opened, as the last two checks expect.
		return driver.top() instanceof VideoActivity ? (VideoActivity) driver.top() : null;
	}

	private Vibrator vibrator() {
		return (Vibrator) driver.app.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@After
	public void noCallPending() {
		Constants.loggedIn = false;
		Constants.currentMessage = null;
		Constants.imagePath = "";
	}

	@Test
	public void incomingCallRingsShowsTheVisitorAnswersAndOpensTheDoor() {
		EMMessage picture = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
		picture.setFrom("door01");
		// The picture's local file is visitor_1.png in the cache directory; the screen is expected
		// to download into temp_visitor_1.png beside it.
		EMImageMessageBody body = new EMImageMessageBody(new File(driver.app.getCacheDir(), "visitor_1.png"));
		body.setRemoteUrl(AppDriver.startServer() + "images/visitor_1.png");
		picture.addBody(body);
		Constants.currentMessage = picture;
		Constants.imagePath = body.getLocalUrl();

		VideoActivity call = ring();
		assertEquals("the picture downloads beside its message's file",
				new File(driver.app.getCacheDir(), "temp_visitor_1.png").getPath(), call.tempFilePath);
		assertTrue(call.ringtone.isPlaying());
		assertTrue(shadowOf(vibrator()).isVibrating());
		// the 160x120 visitor picture arrives turned a quarter
		ImageView avatar = (ImageView) driver.find("avatar_view");
		// A 160x120 picture turned a quarter becomes 120 wide and 160 high, so a height of 160
		// shows the rotation happened.
		assertTrue(driver.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight() == 160, 8000));

		driver.tap("answer_button");
		assertEquals("通话中...", ((TextView) driver.find("status_text_view")).getText().toString());
		assertTrue(driver.find("hangup_button").isShown());
		assertFalse(call.ringtone.isPlaying());
		assertFalse(shadowOf(vibrator()).isVibrating());

		driver.tap("open_door_button");
		// The last message the chat manager sent must be the open-door command.
		List<EMMessage> sent = EMClient.getInstance().chatManager().sentMessages;
		EMMessage open = sent.get(sent.size() - 1);
		assertEquals("door01", open.getTo());
		// The check is a plain substring match, so the body must carry option 1009 with exactly
		// one space after the colon.
		assertTrue(((EMTextMessageBody) open.getBody()).getMessage().contains("\"option\": \"1009\""));
		// Opening the door also closes the call screen; either flag accepts a screen still
		// finishing or already destroyed.
		assertTrue(call.isFinishing() || call.isDestroyed());
	}

	@Test
	public void settingsDecideRingingAndWhetherTheCallIsTaken() {
		SettingsStore store = SettingsStore.getInstance(driver.app);
		// The loaded settings object is changed and saved back before ringing.
		CallConfig config = store.loadSettings();
		config.toneEnabled = false;
		config.vibrationEnabled = false;
		store.saveSettings(config);
		VideoActivity call = ring();
		// With the tone off no ringtone is created at all, so the field is null rather than merely
		// silent.
		assertNull(call.ringtone);
		assertFalse(shadowOf(vibrator()).isVibrating());
		driver.tap("reject_button");
		assertTrue(call.isDestroyed());

		call = ring();
		driver.tap("answer_button");
		driver.tap("hangup_button");
		assertTrue(call.isDestroyed());

		// back asks first, and hanging up there ends the call
		call = ring();
		driver.back();
		// Back alone must not close the call; btn_confirm in the dialog it opens does.
		assertFalse(call.isFinishing());
		driver.tap("btn_confirm");
		assertTrue(call.isDestroyed());

		// "end calls" while logged in: the call is ended, no screen
		config.callEnabled = true;
		store.saveSettings(config);
		// Being logged in together with callEnabled is the case in which the call is ended without
		// a screen.
		Constants.loggedIn = true;
		assertNull(ring());

		// no visitor video on a mobile network: the call is let be
		config.callEnabled = false;
		// callEnabled is turned off again, so only the video setting decides.
		config.receiveVisitorVideo = false;
		store.saveSettings(config);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(mobile).setExtraInfo("cmnet");
		// The active network becomes a connected mobile one, so the receiveVisitorVideo setting
		// applies.
		shadowOf((ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
		assertNull(ring());
	}
}
