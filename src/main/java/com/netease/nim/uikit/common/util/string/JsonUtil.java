/*
 * Wraps Gson conversions between JSON text, maps, lists and objects around one shared static
 * GsonBuilder. Each call builds a fresh Gson from that builder, so setGsonBuilderDateFormat and
 * toJson(Object) change the date format for every later call. Every method catches exceptions and
 * prints the stack trace. It then returns its starting value: null for strings, lists and objects,
 * and an empty HashMap for toHashMap.
 */
package com.netease.nim.uikit.common.util.string;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtil {
    /**
     * Type for a string-keyed HashMap of arbitrary values; Gson's default mapping fills Object
     * slots with Double for numbers, List for arrays and nested maps for objects.
     */
    public static Type type1 = new TypeToken<HashMap<String, Object>>() {
    }.getType();
    public static Type type2 = new TypeToken<ArrayList<String>>() {
    }.getType();
    public static Type type3 = new TypeToken<ArrayList<List<String>>>() {
    }.getType();
    private static GsonBuilder gsonBuilder = new GsonBuilder();

    public static String MaptoJson(Map<String, Object> map) {
        String ret = null;
        try {
            Gson gson = gsonBuilder.create();
            ret = gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The token's type must describe a List, or the cast throws ClassCastException, which the
     * catch turns into a null result.
     */
    public static List<?> fromJson(String jsonStr, TypeToken typeToken) {
        List aa = null;
        try {
            Gson gson = gsonBuilder.create();
            aa = (List) gson.fromJson(jsonStr, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aa;
    }

    public static void setGsonBuilderDateFormat(String datePatten) {
        gsonBuilder.setDateFormat(datePatten);
    }

    public static HashMap<String, Object> toHashMap(JSONObject json) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        try {
            String str = json.toString();
            Gson gson = gsonBuilder.create();
            data = gson.fromJson(str, type1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String toJson(Object src) {
        String json = null;
        try {
            // Writes the date pattern into the shared builder, not a copy, so it stays in force
            // for later calls.
            json = gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Overload resolution picks this method when the argument's static type is a List, so it uses
     * whatever date format the builder last received.
     */
    public static String toJson(List<?> src) {
        String json = null;
        try {
            json = gsonBuilder.create().toJson(src); // 将列表转换为Json字符串
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static Object fromJson(String json, Class clazz) {
        Object obj = null;
        try {
            obj = gsonBuilder.create().fromJson(json, clazz);
        } catch (Exception e) {
            AbsNimLog.d("jdoe", e.getMessage());
            e.printStackTrace();
        }
        return obj;
    }

    public static HashMap<String, Object> toHashMap(String str) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        try {
            Gson gson = gsonBuilder.create();
            data = gson.fromJson(str, type1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
