/*
 * Starts the login screen and finishes the welcome activity, so Back from login does not return to
 * it.
 */
package com.norralio.accesscontrol;

import android.content.Intent;

class WelcomeToLoginTask implements Runnable
{
	
	final WelcomeActivity welcomeActivity;
	
	
	
	WelcomeToLoginTask(WelcomeActivity activity)
	{
		welcomeActivity = activity;
	}
	
	
	
	@Override
	public void run()
	{
		welcomeActivity.startActivity(new Intent(welcomeActivity, LoginActivity.class));
		welcomeActivity.finish();
	}
	

}
