/*
 * Dialog button that closes the dialog, then uses the activity's handler to open the login screen
 * one second later through WelcomeToLoginTask.
 */
package com.norralio.accesscontrol;

import android.content.DialogInterface;

class WelcomeDialogClickListener implements DialogInterface.OnClickListener
{
	
	final WelcomeActivity welcomeActivity;
	
	
	
	WelcomeDialogClickListener(WelcomeActivity activity)
	{
		welcomeActivity = activity;
	}
	
	
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 取消对话框
		dialog.dismiss();
		
		welcomeActivity.handler.postDelayed(
				new WelcomeToLoginTask(welcomeActivity), 1000);// 延迟1s
		
	}
	

}
