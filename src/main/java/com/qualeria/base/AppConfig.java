package com.qualeria.base;

import android.os.Environment;

/**
 * currentTab starts at 1000 and keeps that value until a tab key matches it or a
 * tab is clicked.
 */
public abstract class AppConfig
{
	/** 是否执行关闭 */
	public static boolean exitPending = false;

	/** Log是否开启 */
	public static boolean logEnabled = false;

	/** Debug日志 */
	public static boolean debugEnabled = true;

	/** 最大缓存大小 */
	public static int maxCacheSize = 20;

	/** 当前所在的tab页 */
	public static int currentTab = 1000;
	
	/** 返回键按下次数 */
	public static int backPressCount = 0;

	/** 入栈时是否清理非保持页面及重复页面 */
	public static boolean removeDuplicates = true;

	/** 数据存放的根目录 */
	public static String dataDir = Environment.getExternalStorageDirectory()
			+ "/acmemobiledata/";

	/** 程序出错信息记录文件 */
	public static String errorInfoFileName = "error_info";

}
