package com.app.engine.parser;

/**
 * 
 * 解析器工厂
 *
 */
public interface ParserFactory {
	/**
	 * 根据数据类型获取解析器
	 */
	public DataParser parserFor(int resultType);
}
