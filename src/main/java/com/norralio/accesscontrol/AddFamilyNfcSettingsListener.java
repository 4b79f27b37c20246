/*
 * Dialog button listener that opens the system NFC settings screen through the activity, then
 * closes the dialog.
 */
package com.norralio.accesscontrol;

import android.content.DialogInterface;
import android.content.Intent;

class AddFamilyNfcSettingsListener implements DialogInterface.OnClickListener
{
	
	final AddFimalyActivity addFamilyActivity;
	
	
	
	AddFamilyNfcSettingsListener(AddFimalyActivity activity)
	{
		addFamilyActivity = activity;
	}
	
	
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		addFamilyActivity.startActivity(new Intent(android.provider.Settings.ACTION_NFC_SETTINGS));
		dialog.dismiss();
	}
	

}
