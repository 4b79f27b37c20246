/*
 * Hands a JSON string to a model that implements JsonData, which loads itself, and returns that
 * model; a null model, a null string or any other model type logs an error and returns null.
 */
package com.app.engine.parser;

import com.qualeria.util.AppLog;

/**
 * 
 * json解析
 *
 */
public class JsonDataParser implements DataParser {
	
	@Override
	public Object parse(String string,Object model) {
		Object result = null;
		if (model == null) {
			AppLog.logError("解析器不能为空");
		} else if (string == null) {
			AppLog.logError("网络请求到的json数据为空");
		} else if (model instanceof JsonData) {
			// 由数据模型自行加载数据，返回数据模型本身
			((JsonData)model).load(string);
			result = model;
		}else{
			AppLog.logError("请传入正确的解析数据模型，必须实现引擎中的DefaultJSONData");
		}
		return result;
	}

}
