/*
 * Keeps one Handler bound to the main looper, created on first request.
 */
package com.talnelin.baiduvoice.baidutts.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class MainLooper extends Handler {
    private static MainLooper instance;

    private MainLooper() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainLooper getInstance() {
        if (instance == null) instance = new MainLooper();
        return instance;
    }

    public void runOnUiThread(Runnable runnable) {
        // Already on the main thread: runs at once. Otherwise the runnable is queued for the main
        // thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
