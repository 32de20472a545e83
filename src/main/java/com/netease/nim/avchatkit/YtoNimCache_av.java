/*
 * Persists a channel string and arbitrary booleans and strings in the private SharedPreferences
 * file "yto_nim_sdk_info", and holds a theme color in memory only. setContext must run before any
 * save or get call, because every preference access goes through the static context. The boolean
 * methods catch exceptions and fall back to false, while the string methods let them propagate.
 */
package com.netease.nim.avchatkit;

import android.content.Context;
import android.content.SharedPreferences;

public class YtoNimCache_av {
	
	private static Context mcontext = null;
	private static final String KEY_channel = "channel";
	/**
	 * Kept only in this static field, so it is not saved and returns to this default when the
	 * process restarts.
	 */
	private static int mThemeColor = 0XFF2482FC;

	public static void setContext(Context context) {
		mcontext = context;
	}
	
	public static String getChannel() {
		return getString(KEY_channel);
	}
	
	public static void setChannel(String channel) {
		saveString(KEY_channel , channel);
	}

	public static void saveBoolean(String key, boolean value) {
		try {
			SharedPreferences settings = getSharedPreferences();
			SharedPreferences.Editor editor = settings.edit();
			if(value){
				editor.putBoolean(key, true);
			}else{
				editor.putBoolean(key, false);
			}
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean getBoolean(String key) {
		try {
			SharedPreferences settings = getSharedPreferences();
			return settings.getBoolean(key, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static void saveString(String key, String value) {
		SharedPreferences settings = getSharedPreferences();
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getString(String key) {
		SharedPreferences settings = getSharedPreferences();
		// A key that was never saved yields the empty default, so callers cannot tell "unset" from
		// a saved empty value.
		return settings.getString(key, "");
	}

	private static SharedPreferences getSharedPreferences() {
		return mcontext.getSharedPreferences("yto_nim_sdk_info", Context.MODE_PRIVATE);
	}

	public static int getThemeColor() {
		return mThemeColor;
	}

	public static void setThemeColor(int themeColor) {
		mThemeColor = themeColor;
	}
}
