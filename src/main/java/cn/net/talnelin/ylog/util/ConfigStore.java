/*
 * Keeps one lazily created wrapper around the private "YLogConfig" SharedPreferences file, for
 * reading and writing string values by key.
 */
package cn.net.talnelin.ylog.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.net.talnelin.ylog.YLog;

public class ConfigStore {

    private static ConfigStore instance;

    private SharedPreferences prefs;

    private ConfigStore(Context base) {
        prefs = base.getSharedPreferences("YLogConfig", Context.MODE_PRIVATE);
    }

    public static ConfigStore getInstance() {
        return getOrCreate(YLog.getInstance().getContext());
    }

    /**
     * The instance is built only on the first call that has a non-null context. Later contexts are
     * ignored, and null is returned until one is given.
     */
    public static ConfigStore getOrCreate(Context ctx) {
        if (instance == null && ctx != null) {
            instance = new ConfigStore(ctx);
        }
        return instance;
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * apply() writes the change to disk in the background, without waiting.
     */
    public void putString3(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
