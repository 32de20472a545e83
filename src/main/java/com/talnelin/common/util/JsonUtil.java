/*
 * Converts between JSON text, maps, lists and objects with Gson, building a fresh Gson from one
 * shared static GsonBuilder on each call. Failures print the stack trace and return null, or an
 * empty map from toHashMap. Both toJson(Object) and setGsonBuilderDateFormat change the shared
 * builder's date format for all later calls.
 */
package com.talnelin.common.util;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON转换的工具类
 */
public class JsonUtil {
	/**
	 * Both toHashMap overloads use this map type; Gson fills Object values with its default types,
	 * so JSON numbers arrive as Double.
	 */
	public static Type type1 = new TypeToken<HashMap<String, Object>>() {
	}.getType();
	public static Type type2 = new TypeToken<ArrayList<String>>() {
	}.getType();
	public static Type type3 = new TypeToken<ArrayList<List<String>>>() {
	}.getType();
	private static GsonBuilder gsonBuilder = new GsonBuilder();

	/**
	 * 将HashMap转换为JSON
	 *
	 * @param param
	 * @return
	 */
	public static String MaptoJson(Map<String, Object> param) {
		try {
			return gsonBuilder.create().toJson(param);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 将json转换为arraylist
	 *
	 * @param json 原text
	 * @param type 使用Json类声明的type
	 * @return List
	 */
	public static <T> T fromJson(String json, TypeToken<T> type) {
		// Stays null when parsing throws, for example on malformed text. Pass an anonymous
		// TypeToken such as new TypeToken<List<String>>(){} to keep the generic type.
		T tmp = null;
		try {
			tmp = gsonBuilder.create().fromJson(json, type.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tmp;
	}

	/**
	 * 设置GsonBuilder的日期格式
	 *
	 * @param dateFormat
	 */
	public static void setGsonBuilderDateFormat(String dateFormat) {
		gsonBuilder.setDateFormat(dateFormat);
	}

	/**
	 * 将JSONObject转换为HashMap
	 *
	 * @param json
	 * @return HashMap
	 */
	public static HashMap<String, Object> toHashMap(JSONObject json) {
		// Starts empty, so a failed parse returns an empty map instead of null. That includes a
		// null json, whose toString throws inside the try.
		HashMap<String, Object> tmp = new HashMap<String, Object>();
		try {
			tmp = gsonBuilder.create().fromJson(json.toString(), type1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}

	/**
	 * 将对象转换为JSON字符窜
	 *
	 * @param object
	 * @return
	 */
	public static String toJson(Object object) {
		String tmp = null;
		try {
			tmp = gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss").create()
					.toJson(object);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tmp;
	}

	/**
	 * 将List转换为JSON字符窜
	 *
	 * @param object
	 * @return
	 */
	public static String toJson(List<?> object) {
		String tmp = null;
		try {
			// Chosen over toJson(Object) only when the argument's static type is a List; it leaves
			// the builder's date format untouched.
			tmp = gsonBuilder.create().toJson(object);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tmp;
	}

	/**
	 * 将JSON字符窜转换为对象
	 *
	 * @param text  json字符窜
	 * @param clazz 指定的class
	 * @return
	 */
	public static <T> T fromJson(String text, Class<T> clazz) {
		T tmp = null;

		try {

			tmp = gsonBuilder.create().fromJson(text, clazz);
		} catch (Exception e) {
			// Logs the exception message before the stack trace; callers only see the null result.
			LogUtil.d("devtag",e.getMessage());
			e.printStackTrace();
		}

		return tmp;
	}

	/**
	 * 将JSON字符串转换为HashMap
	 *
	 * @param json
	 * @return HashMap
	 */
	public static HashMap<String, Object> toHashMap(String json) {
		HashMap<String, Object> tmp = new HashMap<String, Object>();
		try {
			tmp = gsonBuilder.create().fromJson(json, type1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmp;
	}
}
