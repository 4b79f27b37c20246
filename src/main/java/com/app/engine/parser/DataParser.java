package com.app.engine.parser;

/**
 * 
 * 格式解析接口
 *
 */
public interface DataParser {
	/**
	 * 格式解析
	 * 
	 */
	Object parse(String string, Object object);
}
