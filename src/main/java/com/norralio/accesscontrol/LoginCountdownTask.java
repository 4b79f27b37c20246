/*
 * Ticks the shared countdown once a second, sending message 1000 after each decrement until the
 * count drops below zero. Starting at 2, it sends after 1, 0 and -1.
 */
package com.norralio.accesscontrol;

class LoginCountdownTask implements Runnable
{
	
	final LoginActivity loginActivity;
	
	
	
	LoginCountdownTask(LoginActivity activity)
	{
		loginActivity = activity;
	}
	
	
	
	@Override
	public void run()
	{
		while (loginActivity.countdownSeconds >= 0)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			
			loginActivity.countdownSeconds--;
			loginActivity.countdownHandler.sendEmptyMessage(1000);
		}
	}
	

}
