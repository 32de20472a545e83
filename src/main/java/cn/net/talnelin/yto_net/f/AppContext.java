/*
 * Holds the application Context, obtained lazily by reflection on ActivityThread unless set
 * directly.
 */
package cn.net.talnelin.yto_net.f;

import android.content.Context;

import org.joor.Reflect;

/**
 * 获取application context
 */
public class AppContext {

    private static volatile Context appContext;

    public static Context getAppContext() {
        // Double-checked locking on the volatile field. The first caller asks the current
        // ActivityThread for its Application; if that throws, it falls back to the static
        // currentApplication. A null result leaves the field null, so the lookup runs again on the
        // next call.
        if (appContext == null) {
            synchronized (AppContext.class) {
                if (appContext == null) {
                    try {
                        appContext = (Context) Reflect.onClass("android.app.ActivityThread").call("currentActivityThread").call("getApplication").get();
                    } catch (Throwable ex) {
                        appContext = (Context) Reflect.onClass("android.app.ActivityThread").call("currentApplication").get();
                        ex.printStackTrace();
                    }
                }
            }
        }
        return appContext;
    }

    /**
     * 获取abconfig的key
     */
    public static String getAbConfigKey(String module) {
        // Example: module "net" gives "yto/sdk-abconfig-net".
        return "yto/sdk-abconfig-" + module;
    }

    /**
     * 可以在此处直接设置appContext
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }
}
