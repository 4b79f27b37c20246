/*
 * Runnable that calls the activity's loadNextPage on whichever thread runs it.
 */
package com.norralio.accesscontrol;

class MessageRefreshTask implements Runnable
{
	
	final MessageActivity messageActivity;
	
	
	
	MessageRefreshTask(MessageActivity activity)
	{
		messageActivity = activity;
	}
	
	
	
	@Override
	public void run()
	{
		messageActivity.loadNextPage();
	}
	

}
