/*
 * Wraps Android SharedPreferences in one process-wide instance that reads and writes typed values
 * in the "MDBH" file, plus string sets kept in four separate files. setSpName must be called with
 * a Context before any read or write, because every method goes through the stored context field.
 * Most accessors catch failures and return defaults instead (empty string, 0, false, an empty set
 * or map). Every write uses commit(), so it finishes synchronously before the method returns. The
 * ad click map is kept as one JSON string under "adClickEvent" through Gson.
 */
package com.talnelin.mdbh.main.util;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SPUtil {

    /**
     * Callers pass these keys to the typed setters and getters. The stored key is the string
     * value, not the constant name, so changing a value leaves data saved under the old key
     * unreachable.
     */
    public static final String TOKEN = "token";
    public static final String FINGER_PRINT_SWITCH = "fingerPrintSwitch";//指纹设置开关
    public static final String USERINFO_KEY = "user_info"; //登录人信息
    public static final String WEB_HISTORY_SEARCH_RECORD = "web_history_search_record"; //网址搜索历史记录
    public static final String HISTORY_SEARCH_RECORD = "history_search_record"; //搜索历史记录
    public static final String MAP_HISTORY_SEARCH_RECORD = "map_history_search_record"; //地图搜索历史记录
    public static final String MAP_HISTORY_SEARCH_RECORD_TYPE = "map_history_search_record_type"; //地图搜索历史记录类型
    public static final String MAP_HISTORY_SEARCH_RECORD_CODE = "map_history_search_record_code"; //地图搜索历史记录编码
    public static final String USER_CODE = "userCode"; //用户帐号
    public static final String LOGIN_STATE = "loginSate"; //登录状态
    public static final String IS_VISIBILITY = "is_visibility"; //是否可见设置保存
    public static final String IS_RELEASE = "is_release"; //是否可发布设置保存
    public static final String IM_LOAD_H5_TOKEN = "IM_LOAD_H5_TOKEN"; //IM加载H5时使用的token

    /**
     * Private, so the only instance is the one created in SPUtilFactory.
     */
    private SPUtil() {
    }

    /**
     * Null until setSpName runs; until then a call that reaches the preferences throws a
     * NullPointerException.
     */
    private Context context;
    /**
     * No shown code changes this, so all typed values and the ad map share this one file.
     */
    private String spName = "MDBH";

    /**
     * Only stores the context and does not touch spName. Because there is a single instance, the
     * last Context passed here is used by every later call from anywhere in the app.
     */
    public SPUtil setSpName(final Context context) {
        this.context = context;
        return getInstance();
    }

    public static SPUtil getInstance() {
        return SPUtilFactory.SPUTIL;
    }

    /**
     * Holder class: the JVM creates SPUTIL on the first getInstance call, and class initialization
     * makes that creation happen once even across threads.
     */
    private static final class SPUtilFactory {
        private static final SPUtil SPUTIL = new SPUtil();
    }

    /**
     * Returns a new empty HashMap when the key is absent or when anything throws, including a null
     * context or unparsable JSON, so callers never get an exception from here.
     */
    public <K, T> Map<K, T> getAdClickEventMap() {
        Map<K, T> returnMap = new HashMap<>();
        try {
            String jsonData =
                    context.getSharedPreferences(spName, Context.MODE_PRIVATE)
                            .getString("adClickEvent", null);
            if (jsonData == null) {
                return returnMap;
            }
            Type type = new TypeToken<Map<K, T>>() {
            }.getType();
            returnMap = new Gson().fromJson(jsonData, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnMap;
    }

    /**
     * A null or empty map is ignored, so this cannot clear a stored map; the previous JSON stays.
     * There is no try/catch, so a missing context throws to the caller.
     */
    public <K, T> void setAdClickEventMap(Map<K, T> map) {
        if (map == null || map.isEmpty() || map.size() < 1) {
            return;
        }
        String jsonData = new Gson().toJson(map);
        Editor edit =
                context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        // remove() drops only the old "adClickEvent" entry before the map is written; every other
        // key in the "MDBH" file, token and user info included, is kept.
        edit.remove("adClickEvent");
        edit.putString("adClickEvent", jsonData);
        edit.commit();
    }

    /**
     * Errors are only printed, so the caller cannot tell whether the value was saved.
     */
    public void setString(final String key, final String values) {
        try {
            Editor edit =
                    context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
            edit.putString(key, values);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" both for a missing key and on failure, so a stored empty string and no value look
     * the same.
     */
    public String getString(final String key) {
        try {
            return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(
                            key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setInt(final String key, final int values) {
        try {
            Editor edit =
                    context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
            edit.putInt(key, values);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for a missing key. If the key holds a different type, SharedPreferences throws
     * ClassCastException, which is caught here, and the result is also 0.
     */
    public int getInt(final String key) {
        try {
            return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getInt(
                            key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setLong(final String key, final long values) {
        try {
            Editor edit =
                    context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
            edit.putLong(key, values);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same defaults as getInt: 0 for a missing key, a wrong type or any failure.
     */
    public long getLong(final String key) {
        try {
            return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getLong(
                            key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setFloat(final String key, final float values) {
        try {
            Editor edit =
                    context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
            edit.putFloat(key, values);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getFloat(final String key) {
        try {
            return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getFloat(
                            key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setBoolean(final String key, final boolean values) {
        try {
            Editor edit =
                    context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
            edit.putBoolean(key, values);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * false for a missing key, so an unset switch reads as off.
     */
    public boolean getBoolean(final String key) {
        try {
            return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getBoolean(
                            key, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Writes to the separate "recordSearch" file. clear() runs first, so the file keeps only the
     * last key written: saving key A and then key B removes A.
     */
    public void setMapString(final String key, final Set<String> values) {
        try {
            Editor edit =
                context.getSharedPreferences("recordSearch", Context.MODE_PRIVATE).edit();
            edit.clear();
            edit.putStringSet(key, values);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("spError-set", e.toString());
        }
    }

    /**
     * Same clear-then-put rule as setMapString, applied to the "mapRecordSearch" file.
     */
    public void setMapsString(final String key, final Set<String> values) {
        try {
            Editor edit =
                context.getSharedPreferences("mapRecordSearch", Context.MODE_PRIVATE).edit();
            edit.clear();
            edit.putStringSet(key, values);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("spError-set", e.toString());
        }
    }
    /**
     * Same clear-then-put rule, applied to the "mapRecordSearchType" file.
     */
    public void setMapsTypeString(final String key, final Set<String> values) {
        try {
            Editor edit =
                context.getSharedPreferences("mapRecordSearchType", Context.MODE_PRIVATE).edit();
            edit.clear();
            edit.putStringSet(key, values);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("spError-set", e.toString());
        }
    }
    /**
     * Same clear-then-put rule, applied to the "mapRecordSearchCode" file.
     */
    public void setMapsCodeString(final String key, final Set<String> values) {
        try {
            Editor edit =
                context.getSharedPreferences("mapRecordSearchCode", Context.MODE_PRIVATE).edit();
            edit.clear();
            edit.putStringSet(key, values);
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("spError-set", e.toString());
        }
    }

    /**
     * The returned set can be the instance held by SharedPreferences, so callers should copy it
     * before changing it and pass a new set to setMapString.
     */
    public Set<String> getMapString(final String key) {
        try {
            return context.getSharedPreferences("recordSearch", Context.MODE_PRIVATE)
                .getStringSet(key, new HashSet<String>());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("spError-get", e.toString());
        }
        return new HashSet<>();
    }

    public Set<String> getMapsString(final String key) {
        try {
            return context.getSharedPreferences("mapRecordSearch", Context.MODE_PRIVATE)
                .getStringSet(key, new HashSet<String>());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("spError-get", e.toString());
        }
        return new HashSet<>();
    }

    public Set<String> getMapsTypeString(final String key) {
        try {
            return context.getSharedPreferences("mapRecordSearchType", Context.MODE_PRIVATE)
                .getStringSet(key, new HashSet<String>());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("spError-get", e.toString());
        }
        return new HashSet<>();
    }
    public Set<String> getMapsCodeString(final String key) {
        try {
            return context.getSharedPreferences("mapRecordSearchCode", Context.MODE_PRIVATE)
                .getStringSet(key, new HashSet<String>());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("spError-get", e.toString());
        }
        return new HashSet<>();
    }

    /**
     * Removes every key in "MDBH", including token, user info and the ad map, but leaves the four
     * string-set files alone. It has no try/catch, so it throws if no context was set.
     */
    public void clearAll() {
        Editor edit =
                context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        edit.clear();
        edit.commit();
    }
}
