/*
 * Each call fetches the preferences through the UI kit's context, so the kit must be initialised
 * first. Writes use apply: they reach memory at once and disk in the background.
 */
package com.talnelin.nim.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Preferences of the IM part, in the app's own preference file ("MDBH", the one SPUtil keeps, so
 * "token" is the app's login token). getParam/setParam type the value by the default given;
 * the property params are plain strings.
 */
public class NimSPUtil {

    private static final String FILE = "MDBH";

    private static SharedPreferences sp() {
        return NimUIKit.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Boolean, Integer, Long and Float keep their type. Anything else is stored as its string, so
     * a Double 1.5 becomes "1.5". A null value stores a null string, which SharedPreferences
     * treats as removing the key.
     */
    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * The default must have the type the key was written with. A key written as 5 (Integer) and
     * read with default 0L makes SharedPreferences throw ClassCastException.
     */
    public static Object getParam(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, such as a Double, reads the key as a string, so the result is a
        // String. A null default gives null for an absent key.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * Same as setParam with a String value, without the type dispatch.
     */
    public static void setPropertyParams(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getPropertyParams(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }
}
