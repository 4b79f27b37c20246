/*
 * Copies a tree of maps, arrays and strings onto a model object by matching each map key to a
 * field of the same name, using reflection. bind walks a top-level map and sets the fields.
 * createValue builds each value first: it instantiates nested objects from the field's declared
 * type and builds arrays from the component type of the array the field already holds, calling
 * back into bind for each element. Only fields declared on the model's own class are matched, not
 * inherited ones. Most errors are printed and skipped, so the caller gets a partly bound model
 * rather than an exception.
 */
package com.app.engine.parser.json;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.a.a.error.TipException;

/**
 * 
 * 反射执行绑定过程
 * 
 */
public class ReflectionBinder {

	/**
	 * 将解析后的数据绑定到数据模型上
	 * 
	 * @param baseModel 数据模型
	 * @param dataObj Map、字符串或数组形式的数据
	 * @return 绑定后的数据模型
	 * @throws TipException 数据不是Map对象、字符串或者数组时抛出
	 */
	public Object bind(Object baseModel, Object dataObj) throws TipException {
		if (dataObj instanceof Map) {
			Map<String, Object> dataMap = (HashMap) dataObj;

			Object value;
			String key;
			Field field = null;

			Iterator<String> keys = dataMap.keySet().iterator();

			while (keys.hasNext()) {

				key = keys.next();

				value = dataMap.get(key);

				value = createValue(baseModel, key, value);
				try {
					field = baseModel.getClass().getDeclaredField(key);
				} catch (SecurityException e) {
					e.printStackTrace();
					field = null;
				} catch (NoSuchFieldException e) {
					System.out.println(baseModel.getClass().getName() + "数据模型对象无" + key
							+ "成员变量");
					e.printStackTrace();
					// A key with no matching field is skipped, and the model keeps that field's
					// current value.
					continue;
				} catch (IllegalArgumentException e) {

					e.printStackTrace();
					field = null;
				}
				if (field != null) {
					field.setAccessible(true);
					try {
						// set fails when the value's type doesn't fit the field, e.g. a String for
						// an int field; the error is printed and the field keeps its old value.
						field.set(baseModel, value);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}

		} else if (dataObj instanceof String) {
			// A bare string replaces the model entirely, so the result is the string itself; this
			// is how String array elements are filled.
			baseModel = (String) dataObj;
		} else if (dataObj instanceof Object[]) {
			// 这里进入时，dataObj的类型一定为数组类型，只能赋值到数据模型的成员数组变量arrayData
			HashMap<String, Object> arrayData = new HashMap<String, Object>();
			// A top-level array is bound as if it were {"arrayData": array}, so the model needs an
			// arrayData field that already holds an array of the element type.
			arrayData.put("arrayData", dataObj);
			baseModel = bind(baseModel, arrayData);
		} else {
			// Any other non-null data type stops binding with TipException.
			throw new TipException(dataObj.getClass().getName()
					+ " 所传数据模型类型不是Map对象或者数组");
		}

		return baseModel;
	}

	/**
	 * 根据数据创建数据模型中对应成员变量的值
	 * 
	 * @param model 数据模型
	 * @param key 成员变量名
	 * @param valueObj 数据
	 * @return 成员变量的值
	 */
	public Object createValue(Object model, String key, Object valueObj) {
		Object object = null;
		// A nested object always gets a fresh instance of the field's declared type, which
		// replaces any existing value; when none can be built, the field is set to null.
		if (valueObj instanceof Map) {
			Field field;
			try {
				field = model.getClass().getDeclaredField(key);
				
				// The field's declared type is built through its accessible no-arg constructor,
				// e.g. a field of type Address gets a new Address.
				Class fieldcl = Class.forName(field.getType().getName());
				object = fieldcl.newInstance();
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (NoSuchFieldException e2) {
				System.out.println(model.getClass().getName() + "数据模型对象无" + key
						+ "成员变量");
				e2.printStackTrace();
				return object;
			} catch (IllegalArgumentException e3) {
				e3.printStackTrace();
			} catch (InstantiationException e3) {
				// 无法直接实例化时，尝试以外部对象为参数的构造方法（内部类）
				try {
					// A non-static inner class can't be built without its enclosing instance, so
					// the model itself is passed to the public constructor that takes the model's
					// class.
					Class fieldcl = Class.forName(model.getClass().getDeclaredField(key).getType().getName());
					Constructor fieldct = fieldcl.getConstructor(model.getClass());
					object = fieldct.newInstance(model);
					
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e1) {
					e1.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
					e.printStackTrace();
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			if (object == null) {
				return object;
			}

			Map<String, Object> dataMap = (HashMap) valueObj;
			Field field2;

			String key2;

			Iterator<String> keys = dataMap.keySet().iterator();

			while (keys.hasNext()) {

				key2 = keys.next();

				Object value = dataMap.get(key2);

				// Nested keys are resolved recursively and written straight onto the new object,
				// so this mirrors bind at any depth; unmatched keys are printed and skipped.
				value = createValue(object, key2, value);

				try {
					field2 = object.getClass().getDeclaredField(key2);
					field2.setAccessible(true);
					field2.set(object, value);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					System.out.println(model.getClass().getName() + "数据模型对象无"
							+ key2 + "成员变量");
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

			}
		} else if (valueObj instanceof Object[]) {

			Object[] mapArray = (Object[]) valueObj;

			Class fieldComponentType = null;
			Object arrayObj = null;
			try {
				Field f = model.getClass().getDeclaredField(key);
				f.setAccessible(true);
				// The field's current array decides the element type, e.g. a field holding new
				// Item[0] and a 3-element JSON array give a new Item[3]. A field holding anything
				// else keeps its value.
				Object fieldobj = f.get(model);
				if(fieldobj == null){
					System.out.println("错误提示："+key+"变量未初始化");
					// An uninitialized field gets null back, which clears it.
					return object;
				}
				if (fieldobj.getClass().isArray()) {	
					fieldComponentType = fieldobj.getClass().getComponentType();
					arrayObj = Array.newInstance(Class.forName(fieldComponentType
							.getName()), mapArray.length);
				} else {	
					fieldComponentType = null;
					arrayObj = null;
					return fieldobj;
				}

			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e2) {
				e2.printStackTrace();
			} catch (ClassNotFoundException e3) {
				e3.printStackTrace();
			} catch (NoSuchFieldException e4) {
				System.out.println(model.getClass().getName() + "数据模型对象无" + key
						+ "成员变量");
				e4.printStackTrace();
				return object;
			}

			// Each element starts as a fresh no-arg instance and is filled by bind. For String
			// elements, bind returns the string itself. An element whose class can't be built
			// leaves its slot null.
			for (int i = 0; i < mapArray.length; i++) {
				// Reset for each element, so a failed instantiation leaves that slot null instead
				// of reusing the previous element.
				object = null;
				try {
					object =  Class.forName(fieldComponentType
							.getName()).newInstance();
				} catch (InstantiationException e2) {
					e2.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

				Object mapdata = mapArray[i];

				try {
					if (object != null) {
						// A nested array element goes through that element's own arrayData field,
						// just as bind handles a top-level array.
						Array.set(arrayObj, i, bind(object, mapdata));
					}
				} catch (TipException e) {
					e.printStackTrace();
				}
			}
			// The array keeps the JSON length, e.g. 3 entries give a length-3 array even when some
			// slots stay null.
			object = arrayObj;

		} else if (valueObj instanceof Integer) {

			// Integer, Double and Float values are stored in String form, e.g. 42 becomes "42" and
			// 1.5 becomes "1.5"; any other value, Strings included, passes through unchanged.
			object = String.valueOf(valueObj);

		} else if (valueObj instanceof Double || valueObj instanceof Float) {

			object = String.valueOf(valueObj);

		} else {
			object = valueObj;
		}
		return object;
	}

}
