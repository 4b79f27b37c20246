/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.norralio.accesscontrol.myinfo;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final MyInfoFragment owner;
	
	DialogDismissListener(MyInfoFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
