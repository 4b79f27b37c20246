/*
 * Registers NFC cards by delivering a tech-discovered intent with a tag id to NFCActivity, on a
 * device made NFC capable through Robolectric shadows. The first test registers a card for the
 * logged-in user and checks both the server and UserPrefs. The second reads a card from the
 * add-member form and checks that the new member is stored with it.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.TextView;

import com.norralio.accesscontrol.helper.UserPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Job 10: NFC card registration, for the user and handed to add-member. */
public class NfcCardTest extends AppTestBase {

	/** A device with NFC switched on. */
	void nfcDevice() {
		// Both the system feature and the adapter's enabled state are set, so the device reports
		// NFC as present and switched on.
		shadowOf(driver.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		shadowOf(NfcAdapter.getDefaultAdapter(driver.app)).setEnabled(true);
	}

	/** Holds the card with this id to the phone while NFCActivity is in front. */
	@SuppressWarnings("unchecked")
	void tag(byte... id) {
		// The intent is delivered through the activity controller on top of the driver's stack,
		// which must be the NFC screen.
		assertTrue(driver.top() instanceof NFCActivity);
		((ActivityController<NFCActivity>) driver.stack.get(driver.stack.size() - 1)).newIntent(
				new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id));
		// Settling gives the screen time to handle the new intent before the caller checks the
		// result.
		driver.settle(100);
	}

	@Test
	public void tagIsReadReversedAndUploaded() {
		String phone = freshPhone();
		login(phone);
		nfcDevice();
		driver.tap("ll_my_nfc");
		// The id bytes come out reversed as lower-case hex: 04 A1 B2 C3 becomes c3 b2 a1 04,
		// stored as c3b2a104 both on the server and locally.
		tag((byte) 0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3);
		assertTrue(driver.waitFor(() -> driver.top() instanceof MainActivity, 8000));
		assertEquals("c3b2a104", serverUser(phone).optString("nfcard"));
		assertEquals("c3b2a104", UserPrefs.getInstance(driver.app).getUser().nfcCard);
	}

	@Test
	public void cardIsHandedToAddMember() {
		login("13800138001");
		nfcDevice();
		driver.launch(AddFimalyActivity.class);
		driver.tap("nfc_label");
		// a seven-byte card id, as most tags carry
		tag((byte) 0x04, (byte) 0x11, (byte) 0x22, (byte) 0x33, (byte) 0x44, (byte) 0x55, (byte) 0x66);
		// Reading the card returns to the form, and the label shows the read text. Reversed, the
		// seven bytes give 66 55 44 33 22 11 04, the value expected on the new member.
		assertTrue(driver.top() instanceof AddFimalyActivity);
		assertEquals(driver.app.getString(R.string.read), ((TextView) driver.find("nfc_label")).getText().toString());
		String phone = freshPhone();
		driver.type("familyname_edit", "赵磊");
		driver.type("phone_edit", phone);
		driver.tap("submit_button");
		assertTrue(driver.waitFor(() -> serverUser(phone) != null, 8000));
		assertEquals("66554433221104", serverUser(phone).optString("nfcard"));
	}
}
