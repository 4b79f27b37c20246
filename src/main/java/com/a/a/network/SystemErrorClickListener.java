/*
 * OK-button listener for the HTTP-protocol-error dialog (code 6) built by
 * RequestHandler.showError; onClick checks whether the handler's activity is finishing.
 */
package com.a.a.network;

import android.content.DialogInterface;

import com.qualeria.base.AppConfig;

class SystemErrorClickListener implements DialogInterface.OnClickListener{
	final RequestHandler handler;

	 SystemErrorClickListener(RequestHandler requestHandler)
	  {
	    handler = requestHandler;
	  }

	  public void onClick(DialogInterface dialog, int w)
	  {
	    if (!handler.activity.isFinishing()){
	    	if (AppConfig.debugEnabled); 
	    }
	  }
}
