/*
 * Reads and writes strings in the single store named "cn.net.talnelin.ytolib", opened through
 * PreferencesCache and kept in static fields with one shared Editor. PreferencesCache in turn
 * calls isMmkvAvailable to choose between MMKV and platform SharedPreferences.
 */
package cn.net.talnelin.yto_net.f;

import android.content.SharedPreferences;

import cn.net.talnelin.yto_net.e.PreferencesCache;

/**
 * 本地缓存，优先使用mmkv
 */
public abstract class ConfigStore {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    /**
     * -1 means not yet checked, 1 means the MMKV class was found and 0 means it was not. The
     * result is kept for the rest of the process.
     */
    private static int supportState = -1;

    private static void commit() {
        // apply writes asynchronously, so putString returns before the value reaches disk.
        editor.apply();
    }

    public static void putString(String key, String value) {
        ensureEditor();
        editor.putString(key, value);
        commit();
    }

    private static void ensureEditor() {
        if (prefs == null || editor == null) {
            prefs = PreferencesCache.getPrefs("cn.net.talnelin.ytolib");
            editor = prefs.edit();
        }
    }

    public static String getString(String key, String defValue) {
        ensureEditor();
        if (prefs != null) {
            return prefs.getString(key, defValue);
        }
        return "";
    }

    public static boolean isMmkvAvailable() {
        if (supportState != -1) {
            return 1 == supportState;
        }
        try {
            Class.forName("com.tencent.mmkv.MMKV");
            supportState = 1;
            return true;
        } catch (Throwable e) {
            supportState = 0;
            return false;
        }
    }
}
