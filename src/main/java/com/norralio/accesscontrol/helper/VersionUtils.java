/*
 * Version-string helpers, plus the blank-string test used across the helper package.
 */
package com.norralio.accesscontrol.helper;

public class VersionUtils {
	private static VersionUtils instance;

	/**
	 * 单例模式获取本类的一个对象
	 * 
	 * @return 本类的对象
	 */
	public static VersionUtils getInstance() {
		if (instance == null) {
			instance = new VersionUtils();
		}
		return instance;
	}
	
	/**
	 * Takes up to three dot-separated numeric parts and zero-pads each to three digits. Missing
	 * parts count as 0 and extra parts are ignored. For example, "1.2.3" gives "001002003", which
	 * parses to 1002003.
	 */
	public int parseVersionCode(String version) {
		int code;
		String [] strings= version.split("\\.");        
		StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < 3; i++) {  
              sBuffer.append(String.format("%03d", i < strings.length ? Integer.parseInt(strings[i]) : 0));  
        }
        code = Integer.parseInt(sBuffer.toString());
		return code;
	}

	public boolean isBlank(String str) {
		// Null, empty and whitespace-only strings all count as blank.
		return str == null || str.trim().length() <= 0;
	}
	

}
