/*
 * Click listener that holds the MessageActivity it was created for and closes that activity on any
 * click.
 */
package com.norralio.accesscontrol;

import android.view.View;

import com.norralio.accesscontrol.helper.ActivityStack;

class MessageBackClickListener implements View.OnClickListener
{
	
	final MessageActivity messageActivity;
	
	
	
	MessageBackClickListener(MessageActivity activity)
	{
		messageActivity = activity;
	}
	
	
	
	@Override
	public void onClick(View view)
	{
		// Clicking closes the message screen through the shared ActivityStack.
		ActivityStack.getInstance().finishActivity(messageActivity);
	}
	

}
