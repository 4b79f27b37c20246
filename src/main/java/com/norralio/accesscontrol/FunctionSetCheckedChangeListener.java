/*
 * Turns each settings checkbox toggle into one flag on the activity's shared settings object,
 * choosing the flag by the box's view id. It then saves the whole object through SettingsStore at
 * once.
 */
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
		switch (buttonView.getId())
		{
			// Each case writes its one flag and then saves the entire settings object, so every
			// save also stores the other flags as they currently are.
			case R.id.sound_checkbox:// 声音
				functionSetActivity.settings.toneEnabled = isChecked;
				SettingsStore.getInstance(functionSetActivity).saveSettings(functionSetActivity.settings);
				break;
			case R.id.vibrate_checkbox: // 震动
				functionSetActivity.settings.vibrationEnabled = isChecked;
				SettingsStore.getInstance(functionSetActivity).saveSettings(functionSetActivity.settings);
				break;
			case R.id.notify_checkbox: // 通知
				functionSetActivity.settings.receiveVisitorVideo = isChecked;
				if (isChecked == false)
					functionSetActivity.notifyCheckBox.setChecked(false);
				
				SettingsStore.getInstance(functionSetActivity).saveSettings(functionSetActivity.settings);
				Log.e("FunctionSetActivity", "访客视频" + isChecked);
				break;
			case R.id.auto_login_checkbox:
				functionSetActivity.settings.callEnabled = isChecked;
				SettingsStore.getInstance(functionSetActivity).saveSettings(functionSetActivity.settings);
				break;
			case R.id.nfc_checkbox:
				// This box drives receiveVisitorPhoto, logged under the same tag as visitor video.
				functionSetActivity.settings.receiveVisitorPhoto = isChecked;
				SettingsStore.getInstance(functionSetActivity).saveSettings(functionSetActivity.settings);
				Log.e("FunctionSetActivity", "访客图片" + isChecked);
				break;
			// Ids not listed here leave settings untouched and skip the save.
			default:
				break;
		}
		
	}
	

}
