/*
 * Lazily finds the application Context by reflection on the framework's ActivityThread and caches
 * it in a volatile field with double-checked locking, so the lookup runs once across threads.
 */
package cn.net.talnelin.voice.util;

import android.content.Context;

import cn.net.talnelin.voice.util.reflect.Reflector;

public class AppContext {
    private static volatile Context appContext = null;

    public static Context getAppContext(){
        if (appContext == null) {
            synchronized (AppContext.class) {
                if (appContext == null) {
                    try {
                        Reflector reflector = Reflector.forName("android.app.ActivityThread");
                        Object object = reflector.call("currentActivityThread").call("getApplication").get();
                        appContext = (Context) object;
                    } catch (Throwable t) {
                        // If the currentActivityThread/getApplication chain throws, the static
                        // currentApplication method is tried instead; an exception from this
                        // second attempt propagates to the caller.
                        Reflector reflector = Reflector.forName("android.app.ActivityThread");
                        Object object = reflector.call("currentApplication").get();
                        appContext = (Context) object;
                        t.printStackTrace();
                    }
                }
            }
        }
        return appContext;
    }
}
