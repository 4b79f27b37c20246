/*
 * Reads the device's baseband version by calling the platform's hidden system-property getter
 * through reflection, without compiling against it directly.
 */
package com.norralio.accesscontrol.helper;

import java.lang.reflect.Method;

public class BasebandUtils {
	private static BasebandUtils instance;

	/**
	 * 单例模式获取本类的一个对象
	 * 
	 * @return 本类的对象
	 */
	public static BasebandUtils getInstance() {
		if (instance == null) {
			instance = new BasebandUtils();
		}
		return instance;
	}

	/**
	 * Asks for the baseband property with "no message" as the fallback when it is unset. Any
	 * reflection or invocation failure is swallowed, and the result is then the empty string.
	 */
	public String getBasebandVersion() {
		String baseband = "";
		try {
			Class exClass = Class.forName("android.os.SystemProperties");
			Method method;
			method = exClass.getMethod("get", new Class[] { String.class,
					String.class });
			Object result = method.invoke(null, new Object[] {
					"gsm.version.baseband", "no message" });

			baseband = (String) result;
		} catch (Exception e) {
		}
		return baseband;
	}

}
