/*
 * Reads an NFC tag's ID while this screen is in the foreground and uses it as the user's card
 * number. onResume builds a single-top pending intent and the tag filters, then enables foreground
 * dispatch, so scanned tags arrive through onNewIntent. readCardId turns the raw ID into hex with
 * its byte order reversed. With no "activity" extra, the card is uploaded for the current user
 * through UserUpdateRequest; if a card is already registered, a re-read/cancel dialog is shown
 * instead. With "addFimalyActivity", the ID goes to Constants.nfcCardId and the screen closes.
 */
package com.norralio.accesscontrol;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.config.Constants;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.CustomDialog;
import com.norralio.accesscontrol.helper.DialogBuilder;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.network.UserUpdateRequest;

public class NFCActivity extends BaseActivity {

	private NfcAdapter nfcAdapter;
	private PendingIntent pendingIntent;
	private IntentFilter ndefFilter;
	private IntentFilter[] intentFilters;
	private String[][] techLists;
	private ImageView iconView;
	/**
	 * Empty until readCardId runs; it then holds the reversed, lowercase hex ID that onNewIntent
	 * uploads or hands over.
	 */
	private String cardId = "";
	private CustomDialog dialog;
	String fromActivity;
	/**
	 * Set once in initState from the stored card, and no scan here changes it, so every scan in
	 * this activity takes the same branch.
	 */
	boolean cardRegistered=false;

	/**
	 * Lookup table indexed by a nibble value from 0 to 15; bytesToHex uses it for both halves of
	 * every byte.
	 */
	private final byte[] hexChars = { 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36,
			0x37, 0x38, 0x39, 0x41, 0x42, 0x43, 0x44, 0x45, 0x46 };

	UserProfile currentUser;// 当前登录用户

	private void readCardId(Intent intent) {
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
				|| NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
			byte[] nfcID = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
			// The ID is hex-encoded over its full length and then pair-reversed.
			// currentUser.nfcCard is also changed in memory, so uploadUserInfo sends the new card,
			// but only onUserUpdated persists it.
			cardId = bytesToHex(nfcID, nfcID.length);
			cardId = reverseCardId(cardId);
			currentUser.nfcCard = cardId;

			System.out.println("读取到的卡号：" + cardId);
		}
	}

	// 将16进制的数字倒序
	private String reverseCardId(String id) {
		// Reverses the order of two-character pairs, not single characters: "a1b2c3" becomes
		// "c3b2a1" (i=0 takes s[4],s[5]; i=2 takes s[2],s[3]; i=4 takes s[0],s[1]). It relies on
		// an even length, which bytesToHex always produces.
		char s[] = id.toLowerCase().toCharArray();
		char bs[] = new char[s.length];
		for (int i = 0; i < s.length; i += 2) {
			bs[i] = s[s.length - 2 - i];
			bs[i + 1] = s[s.length - 1 - i];
		}
		return String.valueOf(bs);
	}

	// 上传信息
	final void uploadUserInfo() {
		showLoadingDialog(getString(R.string.hint_upload));

		// Keeps only the text after the last '/': ".../img/p.jpg" gives "p.jpg". With no '/',
		// lastIndexOf returns -1, so the whole string is kept.
		String str = currentUser.avatarUrl.substring(currentUser.avatarUrl
				.lastIndexOf("/") + 1);
		String pare = "{'uid':'" + currentUser.uid + "','pwd':'"
				+ currentUser.password + "','url':'" + str + "','birthday':'"
				+ currentUser.birthday + "','sex':'" + currentUser.sex
				+ "','nfccard':'" + currentUser.nfcCard + "','role':'老公'}";
		String content = "{'action':'UpUserInfo','pare':" + pare + "}";
		sendRequest(new UserUpdateRequest(RequestParams.getInstance(), this,
				content));
	}

	@Override
	protected void initState(Bundle extraState) {
		fromActivity = getIntent().getStringExtra("activity");
		currentUser = UserPrefs.getInstance(this).getUser();
		if (VersionUtils.getInstance().isBlank(currentUser.nfcCard))
		{
			cardRegistered=false;
		}else {
			cardRegistered=true;
		}
		super.initState(extraState);
	}

	public void onUserUpdated(UserProfile info) {
		dismissLoadingDialog();
		if (info != null) {
			if (info.success) {
				// Saves the in-memory currentUser, which carries the scanned card, rather than the
				// response; on a null or unsuccessful response the dialog just closes and the
				// screen stays open.
				UserPrefs.getInstance(this).saveUser(currentUser);
				Toast.makeText(this, getString(R.string.hint_upload_success),
						Toast.LENGTH_SHORT).show();
				ActivityStack.getInstance().finishActivity(this);
			} 
		} 
	}

	@Override
	protected void initViews() {
		iconView = (ImageView) findViewById(R.id.image_nfc);
	}

	@Override
	protected void initListeners() {
		iconView.setOnClickListener(new NfcBackClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_nfc;
	}

	public String bytesToHex(byte[] buffer, int len) {
		byte[] dst = new byte[len * 2];
		int t;
		int i = 0;
		int j = 0;
		for (byte b : buffer) {
			if (i >= len)
				break;
			i++;
			// The 0xff mask stops a negative byte from sign-extending, so both indexes stay in 0
			// to 15: byte 0x9C gives t=156, high index 9 and low index 12.
			t = (int) b & 0xff;
			dst[(j++)] = hexChars[(t >>> 4)];
			dst[(j++)] = hexChars[(t & 0xF)];
		}
		return new String(dst);
	}

	void initNfc() {
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);
		// The pending intent targets this same class with SINGLE_TOP, so a dispatched tag is
		// delivered to this instance's onNewIntent instead of starting a new one.
		pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
				getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		ndefFilter = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
		try {
			ndefFilter.addDataType("*/*");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new RuntimeException(e);
		}
		intentFilters = new IntentFilter[] { ndefFilter };
		// Each inner array is its own alternative, so a tag that supports any one of NfcA, NfcF,
		// NfcB or NfcV matches.
		techLists = (new String[][] { new String[] { NfcA.class.getName() },
				new String[] { NfcF.class.getName() },
				new String[] { NfcB.class.getName() },
				new String[] { NfcV.class.getName() } });
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction())
				|| NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
			readCardId(intent);
			if (VersionUtils.getInstance().isBlank(fromActivity)) {
				if(!cardRegistered)
				{
					uploadUserInfo();
				}else {
					DialogBuilder builder = new DialogBuilder(this);
					builder.setTitle(getString(R.string.hint_nfc_register));
					builder.setMessage(getString(R.string.hint_action));
					builder.setPositiveButton(
							getString(R.string.text_nfc_re_read),
							new NfcRetryClickListener(this));
					builder.setNegativeButton(
							getString(R.string.text_cancel),
							new NfcDismissClickListener(this));
					dialog = builder.create();
					dialog.show();
				}
			} else if ("addFimalyActivity".equals(fromActivity)) {
				Constants.nfcCardId=cardId;
				ActivityStack.getInstance().finishActivity(this);
			}
		}
	}

	@Override
	protected void onPause() {
		com.umeng.analytics.MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		Log.e("aaa",currentUser.toString()+"~~~~~~~~~~~~~~");
		if (currentUser==null) {
			startActivity(new Intent(this, LoginActivity.class));
		}
		// Adapter, pending intent and filters are rebuilt on every resume before dispatch is
		// enabled.
		initNfc();
		nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters,
				techLists);
	}
}
