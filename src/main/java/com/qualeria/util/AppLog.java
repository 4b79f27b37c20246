/*
 * Error-level log wrappers that print only when AppConfig.logEnabled is true, which defaults to
 * false.
 */
package com.qualeria.util;

import android.util.Log;

import com.qualeria.base.AppConfig;

/** 打印log类 */

public class AppLog
{
	/** 打印Log */
	public static void logError(String text)
	{
		if (AppConfig.logEnabled)
		{
			Log.e("AcmeLibrary-----", text);
		}
	}

	/** 打印Log */
	public static void logError(String logType, String text)
	{
		if (AppConfig.logEnabled)
		{
			Log.e(logType, text);
		}
	}
}
