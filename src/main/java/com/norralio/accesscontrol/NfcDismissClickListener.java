/*
 * Dialog button that only closes its dialog; the stored NFC activity is kept but not used here.
 */
package com.norralio.accesscontrol;

import android.content.DialogInterface;

class NfcDismissClickListener implements DialogInterface.OnClickListener
{
	
	final NFCActivity nfcActivity;
	
	
	
	NfcDismissClickListener(NFCActivity activity)
	{
		nfcActivity = activity;
	}
	
	
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();// 取消
	}
	

}
