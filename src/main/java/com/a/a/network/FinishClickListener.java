/*
 * OK-button listener for RequestHandler's system-error dialog (code 5); it keeps the handler so
 * onClick can check whether the handler's activity is finishing.
 */
package com.a.a.network;

import android.content.DialogInterface;

import com.qualeria.base.AppConfig;

class FinishClickListener implements DialogInterface.OnClickListener{
	final RequestHandler handler;

	 FinishClickListener(RequestHandler requestHandler)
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
