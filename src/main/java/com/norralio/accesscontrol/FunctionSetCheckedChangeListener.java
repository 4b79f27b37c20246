package com.norralio.accesscontrol;

import android.util.Log;
import android.widget.CompoundButton;

import com.norralio.accesscontrol.helper.SettingsStore;

class FunctionSetCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	
	final FunctionSetActivity functionSetActivity;
	
	
	
	FunctionSetCheckedChangeListener(FunctionSetActivity activity)
	{
		functionSetActivity = activity;
	}
	
	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// Each toggle writes one flag and saves the whole settings object at once.
		switch (buttonView.getId())
		{
			case R.id.function_voice:// 声音
				functionSetActivity.settings.soundEnabled = isChecked;
				SettingsStore.getInstance(functionSetActivity).saveSettings(functionSetActivity.settings);
				break;
			case R.id.function_vibration: // 震动
				functionSetActivity.settings.vibrateEnabled = isChecked;
				SettingsStore.getInstance(functionSetActivity).saveSettings(functionSetActivity.settings);
				break;
			case R.id.function_notification: // 通知
				functionSetActivity.settings.visitorVideoEnabled = isChecked;
				// Turning visitor video off also unchecks notifyCheckBox; turning it on leaves
				// that box as it is.
				if (isChecked == false)
					functionSetActivity.notifyCheckBox.setChecked(false);
				
				SettingsStore.getInstance(functionSetActivity).saveSettings(functionSetActivity.settings);
				Log.e("FunctionSetActivity", "访客视频" + isChecked);
				break;
			case R.id.function_auto_login:
				functionSetActivity.settings.autoLoginEnabled = isChecked;
				SettingsStore.getInstance(functionSetActivity).saveSettings(functionSetActivity.settings);
				break;
			case R.id.visitor_settings_msg_read:
				// This box drives visitorImageEnabled, logged under the same tag as visitor video.
				functionSetActivity.settings.visitorImageEnabled = isChecked;
				SettingsStore.getInstance(functionSetActivity).saveSettings(functionSetActivity.settings);
				Log.e("FunctionSetActivity", "访客图片" + isChecked);
				break;
			// Unknown views are ignored and nothing is saved.
			default:
				break;
		}
		
	}
	

}
