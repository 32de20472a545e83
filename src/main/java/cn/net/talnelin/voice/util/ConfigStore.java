/*
 * Process-wide wrapper over the private "YVoiceConfig" SharedPreferences file that reads strings
 * and writes strings and longs with asynchronous apply().
 */
package cn.net.talnelin.voice.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.net.talnelin.voice.NuiSession;

public class ConfigStore {

    private ConfigStore(Context context){
        preferences = context.getSharedPreferences("YVoiceConfig", Context.MODE_PRIVATE);
    }

    /**
     * Uses the session's context, so it returns null if no instance exists yet and that context is
     * null.
     */
    public static ConfigStore getDefault(){
        return getInstance(NuiSession.getInstance().getContext());
    }

    private static ConfigStore instance = null;
    public static ConfigStore getInstance(Context context){
        // The first non-null context creates the singleton; any context passed later is ignored.
        if(instance == null && context != null){
            instance = new ConfigStore(context);
        }
        return instance;
    }

    public String getString(String key){
        // Missing keys read as the empty string.
        return getStringWithDefault(key, "");
    }

    public String getStringWithDefault(String key, String defaultValue){
        return preferences.getString(key, defaultValue);
    }


    private SharedPreferences preferences;

    public void putLong2(String key, long value){
        preferences.edit().putLong(key, value).apply();
    }

    public void putString2(String key, String value){
        preferences.edit().putString(key, value).apply();
    }



}
