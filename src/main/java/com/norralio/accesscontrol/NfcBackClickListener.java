/*
 * Click listener that holds the NFCActivity it was created for and closes that activity on any
 * click.
 */
package com.norralio.accesscontrol;

import android.view.View;

import com.norralio.accesscontrol.helper.ActivityStack;

class NfcBackClickListener implements View.OnClickListener
{
	
	final NFCActivity nfcActivity;
	
	
	
	NfcBackClickListener(NFCActivity activity)
	{
		nfcActivity = activity;
	}
	
	
	
	@Override
	public void onClick(View view)
	{
		// Clicking closes the NFC screen through the shared ActivityStack.
		ActivityStack.getInstance().finishActivity(nfcActivity);
	}
	

}
