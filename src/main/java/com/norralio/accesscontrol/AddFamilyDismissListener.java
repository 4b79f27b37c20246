/*
 * Dialog button listener that only closes the dialog it belongs to; the stored activity is kept
 * but never read here.
 */
package com.norralio.accesscontrol;

import android.content.DialogInterface;

class AddFamilyDismissListener implements DialogInterface.OnClickListener
{
	
	final AddFimalyActivity addFamilyActivity;
	
	
	
	AddFamilyDismissListener(AddFimalyActivity activity)
	{
		addFamilyActivity = activity;
	}
	
	
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
	

}
