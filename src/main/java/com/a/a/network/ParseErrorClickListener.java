/*
 * OK-button listener for the parse-error dialog (code 2) built by RequestHandler.showError;
 * onClick checks whether the handler's activity is finishing.
 */
package com.a.a.network;

import android.content.DialogInterface;

import com.qualeria.base.AppConfig;

class ParseErrorClickListener implements DialogInterface.OnClickListener{
  final RequestHandler handler;

	 ParseErrorClickListener(RequestHandler requestHandler)
	  {
	    handler = requestHandler;
	  }

	  public void onClick(DialogInterface dialog, int w)
	  {
	    if (!handler.activity.isFinishing()){
	    	;
	    	if (AppConfig.debugEnabled);
	    }
	  }
}
