package com.talnelin.nim.im.common.util.crash;

import android.content.Context;

import com.talnelin.mdbh.main.util.Utils;

/**
 * The text of a crash log file: how often the error came, when last, the app version and thread,
 * then the trace.
 */
class CrashSnapshot {

    static String snapshot(Context context, boolean isMainExc, String time, String exStr, int count) {
        // Fields go one per line in fixed order; exStr is appended last, without a trailing
        // newline.
        return "count: " + count + "\n"
                + "time: " + time + "\n"
                + "version: " + Utils.getAppVersionName(context) + "\n"
                + "main thread: " + isMainExc + "\n"
                + exStr;
    }
}
