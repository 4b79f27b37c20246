/*
 * Passes a click on the dialog's confirm view to the builder's positive listener with BUTTON1. The
 * listener is read at click time, and this class does not dismiss the dialog.
 */
package com.norralio.accesscontrol.helper;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements android.view.View.OnClickListener {
	
	final DialogBuilder builder;
	private final CustomDialog dialog;
	
	PositiveClickListener(DialogBuilder builder,CustomDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON1);
	}

}
