/*
 * Passes a click on the dialog's cancel view to the builder's negative listener with
 * BUTTON_NEGATIVE. The listener is read at click time, and this class does not dismiss the dialog.
 */
package com.norralio.accesscontrol.helper;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements android.view.View.OnClickListener {
	
	final DialogBuilder builder;
	private final CustomDialog dialog;
	
	NegativeClickListener(DialogBuilder builder,CustomDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}

}
