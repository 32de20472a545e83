/*
 * Keeps one process-wide NuiSession, created on the first getInstance call, that holds a NativeNui
 * engine and an application context.
 */
package cn.net.talnelin.voice;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.net.talnelin.voice.util.AppContext;

import com.alibaba.idst.nui.NativeNui;

public class NuiSession {
    /**
     * 单例
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private final static NuiSession instance = new NuiSession();
    }

    public static NuiSession getInstance() {
        return InstanceHolder.instance;
    }

    private Context context;

    public Context getContext() {
        // Fetched on first request and cached for later calls.
        if (context == null) {
            context = AppContext.getAppContext();
        }
        return context;
    }

    NativeNui nui = new NativeNui();
    private boolean ready = true;
}
