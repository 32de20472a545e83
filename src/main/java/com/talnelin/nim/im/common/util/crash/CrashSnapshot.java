package com.talnelin.nim.im.common.util.crash;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The text of a crash log file: how often the error came, when last, the app version and thread,
 * then the trace.
 */
class CrashSnapshot {

    static String snapshot(Context context, boolean isMainExc, String time, String exStr, int count) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "count: " + count + "\n"
                + "time: " + time + "\n"
                + "version: " + version + "\n"
                + "main thread: " + isMainExc + "\n"
                + exStr;
    }
}
