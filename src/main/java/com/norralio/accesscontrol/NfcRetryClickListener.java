/*
 * Dialog button that retries by calling the activity's uploadUserInfo again; it does not dismiss
 * the dialog itself.
 */
package com.norralio.accesscontrol;

import android.content.DialogInterface;

class NfcRetryClickListener implements DialogInterface.OnClickListener
{
	
	final NFCActivity nfcActivity;
	
	
	
	NfcRetryClickListener(NFCActivity activity)
	{
		nfcActivity = activity;
	}
	
	
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		nfcActivity.uploadUserInfo();
	}
	

}
