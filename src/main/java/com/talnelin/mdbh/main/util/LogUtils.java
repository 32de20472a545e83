/*
 * Logs debug and error lines under one fixed tag; a null message prints as the text null.
 */
package com.talnelin.mdbh.main.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    private static final String TAG = "MDBH";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
