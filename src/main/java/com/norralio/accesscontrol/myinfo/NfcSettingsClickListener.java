/*
 * Dialog button listener that opens the system NFC settings screen through the owning fragment and
 * then dismisses the dialog.
 */
package com.norralio.accesscontrol.myinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class NfcSettingsClickListener implements DialogInterface.OnClickListener {
	
	final MyInfoFragment owner;
	
	NfcSettingsClickListener(MyInfoFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
		dialog.dismiss();
	}
}
