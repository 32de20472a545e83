/*
 * Returns one SharedPreferences per name, memoised in a process-wide map so repeated lookups reuse
 * the same instance.
 */
package cn.net.talnelin.yto_net.e;

import android.content.Context;
import android.content.SharedPreferences;

import cn.net.talnelin.yto_net.f.AppContext;
import cn.net.talnelin.yto_net.f.ConfigStore;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreferencesCache {

    private static Map<String, SharedPreferences> cache = new ConcurrentHashMap<String, SharedPreferences>();

    public static SharedPreferences getPrefs(String spName) {
        SharedPreferences sharedPreferences;
        if (cache.containsKey(spName)) {
            sharedPreferences = cache.get(spName);
        } else {
            // MMKV implements SharedPreferences. It is opened in multi-process mode when
            // ConfigStore finds its class. If opening it throws, or the class is absent, the
            // platform's multi-process SharedPreferences of the application context is used.
            if (ConfigStore.isMmkvAvailable()) {
                try {
                    sharedPreferences = MMKV.mmkvWithID(spName, MMKV.MULTI_PROCESS_MODE);
                } catch (Throwable t) {
                    sharedPreferences = AppContext.getAppContext().getSharedPreferences(spName, Context.MODE_MULTI_PROCESS);
                }
            } else {
                sharedPreferences = AppContext.getAppContext().getSharedPreferences(spName, Context.MODE_MULTI_PROCESS);
            }
            // Whichever backend succeeded is stored, so a name keeps that backend for the rest of
            // the process.
            cache.put(spName, sharedPreferences);
        }
        return sharedPreferences;
    }
}
