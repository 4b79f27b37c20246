/*
 * Reloads the door-opening log whenever the watched text changes. It clears the shown list, then
 * requests logs for the range in the start and end date fields.
 */
package com.norralio.accesscontrol;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

class OpenDoorTextWatcher implements TextWatcher
{
	
	final OpenDoorActivity openDoorActivity;
	
	
	
	OpenDoorTextWatcher(OpenDoorActivity activity)
	{
		openDoorActivity = activity;
	}
	
	
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		
	}
	
	
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		
	}
	
	
	
	@Override
	public void afterTextChanged(Editable s)
	{
		// 检查开门记录
		openDoorActivity.logList = new ArrayList<>();
		String start = openDoorActivity.startDateView.getText().toString();
		String end = openDoorActivity.endDateView.getText().toString();
		// The empty list is shown first, so entries from the previous range are no longer
		// displayed.
		openDoorActivity.showLogs(openDoorActivity.logList); // 显示日志
		// A selectedIndex of 2 is passed as "2". A negative index passes an empty string instead.
		if (openDoorActivity.selectedIndex >= 0)
		{
			openDoorActivity.loadOpenLog(start, end, openDoorActivity.selectedIndex + "");
		}
		else
		{
			openDoorActivity.loadOpenLog(start, end, "");
		}
	}
	

}
