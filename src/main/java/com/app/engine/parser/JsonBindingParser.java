/*
 * Turns a JSON string into maps, arrays and strings with JsonTreeParser, then copies that tree
 * onto the given model's fields through ReflectionBinder.
 */
package com.app.engine.parser;

import com.a.a.error.TipException;
import com.app.engine.parser.json.JsonTreeParser;
import com.app.engine.parser.json.ReflectionBinder;

/**
 * 
 * json绑定
 *
 */
public class JsonBindingParser implements DataParser {
	@Override
	public Object parse(String json,Object model) {
		// 解析json数据为map类型
		Object dataMap = new JsonTreeParser().parse(json);

		// 将map类型数据绑定到给定的数据模型上
		Object boundModel = null;
		ReflectionBinder binder = new ReflectionBinder();
		try {
			boundModel = binder.bind(model, dataMap);
		} catch (TipException e) {
			// A TipException from bind is printed and swallowed, so the caller gets null.
			e.printStackTrace();
		}
		
		return boundModel;
	}

}
