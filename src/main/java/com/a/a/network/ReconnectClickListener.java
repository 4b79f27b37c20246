/*
 * OK-button listener for the fallback dialog that showError builds for any code outside 1 to 7.
 */
package com.a.a.network;

import android.content.DialogInterface;

import com.qualeria.base.AppConfig;
import com.qualeria.base.BaseActivity;

class ReconnectClickListener implements DialogInterface.OnClickListener{
	final RequestHandler handler;

	 ReconnectClickListener(RequestHandler requestHandler)
	  {
	    handler = requestHandler;
	  }

	  public void onClick(DialogInterface dialog, int w)
	  {
	    // handler.activity must be a BaseActivity, because it is cast without a check.
	    if (!((BaseActivity)handler.activity).isMainActivity())
	    	if (AppConfig.debugEnabled);
	  }
}
