/*
 * Runnable, run on a new thread, that schedules a BackPressResetTask to zero the back-press count
 * 10000 ms later.
 */
package com.qualeria.base;

import java.util.Timer;

class BackPressTimerStarter implements Runnable
{

	BackPressTimerStarter(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		(new Timer()).schedule(new BackPressResetTask(activity), 10000L);
	}

	final BaseActivity activity;
}
