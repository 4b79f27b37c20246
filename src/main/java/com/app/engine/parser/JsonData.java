package com.app.engine.parser;

/**
 * 
 * json数据加载接口
 *
 */
public interface JsonData {

	/**
	 * 解析给定的json数据字符串，加载到该javabean中，以便使用
	 * @param json json数据字符串
	 */
	public Object load(String json);

}
