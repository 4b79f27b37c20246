/*
 * Dialog subclass that only passes a theme resource through to Dialog.
 */
package com.norralio.accesscontrol.helper;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}
	
	
}
