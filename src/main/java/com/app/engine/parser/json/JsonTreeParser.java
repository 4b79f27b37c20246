/*
 * Converts a JSON string into plain Java values, recursively: objects become HashMaps, arrays
 * become Object[], and every other value becomes its String form. parse handles the top level and
 * convertValue handles each nested value; ReflectionBinder consumes the resulting tree.
 */
package com.app.engine.parser.json;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * json解析
 *
 */
public class JsonTreeParser {

    /**
     * 对json中的一个值进行类型转化
     */
    private Object convertValue(Object obj) {

        // Recursion follows the JSON nesting, e.g. [1,{"a":true}] becomes Object[]{"1",
        // {a="true"}}, and a JSON null becomes the string "null".
        if (obj instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) obj;
            Object[] objects = new Object[jsonArray.length()];

            for (int i = 0; i < objects.length; i++) {
                try {
                    objects[i] = convertValue(jsonArray.get(i));
                } catch (JSONException e) {
                    // A failed element read leaves that slot null, and the rest of the array is
                    // still filled.
                    e.printStackTrace();
                }
            }
            return objects;
        }

        if (obj instanceof JSONObject) {
            Iterator<String> iterator;
            Map<String, Object> map = new HashMap<>();
            try {
                iterator = ((JSONObject) obj).keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    map.put(key, convertValue(((JSONObject) obj).get(key)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return map;

        }

        // 其他类型的值转为字符串
        return String.valueOf(obj);
    }

    public Object parse(String json) {

        Object object = null;

        if (json == null || "".equals(json)) {
            Log.e("error", "json字符串为空");
        } else if (json.startsWith("[")) {// 数组，以中括号开头

            try {
                JSONArray jsonArray = new JSONArray(json);
                Object[] objects = new Object[jsonArray.length()];

                object = objects;

                for (int i = 0; i < objects.length; i++) {
                    objects[i] = convertValue(jsonArray.get(i));
                }
            } catch (JSONException e) {
                // If the JSONArray constructor fails, object stays null; a later failure returns
                // the array with the remaining slots null.
                e.printStackTrace();
            }

        } else {// 非数组，按json对象解析

            Map<String, Object> map = new HashMap<>();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);

                // 获取json对象的所有键
                Iterator<String> t = jsonObject.keys();

                while (t.hasNext()) {// 只要还有键没有遍历完
                    String key = t.next();
                    map.put(key, convertValue(jsonObject.get(key)));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Unlike the array path, this path always returns a map, which is empty when the text
            // can't be parsed as an object at all.
            object = map;
        }

        return object;
    }

}
