/*
 * Millisecond timestamp helpers built on java.util.Date and SimpleDateFormat.
 */
package com.norralio.accesscontrol.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {		
	    /**
	     * 获取当前时间（毫秒）
	     * 
	     * @return 时间（毫秒）
	     */
	    public static long getCurrentTimeMillis() {
	        return new Date().getTime();
	    }

	    /**
	     * 将时间戳格式化为天格式
	     * 
	     * @param time
	     *            时间（毫秒）
	     * @return 格式化后的结果：yyyy-MM-dd
	     */
	    public static String formatDate(final long time) {
	        // A zero or negative timestamp gives the empty string instead of a formatted epoch
	        // date.
	        String result = "";
	        if (time > 0) {
	            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	            result = format.format(time);
	        }
	        return result;
	    }
}
