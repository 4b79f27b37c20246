/*
 * Timer task that zeroes the shared back-press count, restarting the main page's double-press exit
 * check.
 */
package com.qualeria.base;

import java.util.TimerTask;

class BackPressResetTask extends TimerTask
{

	BackPressResetTask(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		AppConfig.backPressCount = 0;
	}

	final BaseActivity activity;
}
