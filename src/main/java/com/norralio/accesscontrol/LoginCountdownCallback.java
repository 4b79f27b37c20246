package com.norralio.accesscontrol;

import android.os.Handler;
import android.os.Message;

/**
 * Turns each tick message with code 1000 into the send-code label text. With 1 to 59 seconds left
 * it shows the count, zero-padded under 10, so 7 shows "07 s" and 42 shows "42 s". Any other value
 * restores the send-code text and makes the label clickable again.
 */
class LoginCountdownCallback implements Handler.Callback
{
	
	final LoginActivity loginActivity;
	
	
	
	LoginCountdownCallback(LoginActivity activity)
	{
		loginActivity = activity;
	}
	
	
	
	@Override
	public boolean handleMessage(Message msg)
	{
		if (msg.what == 1000)
		{
			if (loginActivity.countdownSeconds > 0 && loginActivity.countdownSeconds < 60)
			{
				if (loginActivity.countdownSeconds > 0 && loginActivity.countdownSeconds < 10)
				{
					loginActivity.sendCodeText.setText("0" + loginActivity.countdownSeconds + " s");
				}
				else
				{
					loginActivity.sendCodeText.setText(loginActivity.countdownSeconds + " s");
				}
			}
			else
			{
				loginActivity.sendCodeText.setText(loginActivity.getString(R.string.send_verify_code));
				loginActivity.sendCodeText.setClickable(true);
			}
			
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}
	

}
