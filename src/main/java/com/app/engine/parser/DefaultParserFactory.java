/*
 * Maps a result-type code to a new parser on each call; any code other than 101 or 102 gets the
 * JSON data-model parser.
 */
package com.app.engine.parser;

public class DefaultParserFactory implements ParserFactory{

	// 100：json数据模型，101：xml，102：json绑定，其余按json数据模型处理
	@Override
	public DataParser parserFor(int resultType) {
		if (resultType == 100) {
			return new JsonDataParser();
		}else if (resultType == 101) {
			return new XmlHandlerParser();
		}else if (resultType == 102) {
			return new JsonBindingParser();
		}
		
		return new JsonDataParser();
	}
	
	
}
