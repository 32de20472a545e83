/*
 * Internal diagnostic logging for the library under the tag "Y-Log". Each level prints only when
 * YLog reports debug mode. Output goes to System.out when useStdout is set and to Android Log
 * otherwise. The return value is Log's result, or 0 when the call is silenced or printed to
 * stdout.
 */
package cn.net.talnelin.ylog.util;

import android.util.Log;

import cn.net.talnelin.ylog.YLog;

public final class YLogger {

    /**
     * This static flag is shared by every level. Setting it true sends all output to System.out
     * instead of Android Log.
     */
    public static boolean useStdout = false;

    public static int verbose(String content) {
        if (!YLog.getInstance().isDebug()) {
            return 0;
        }
        if (useStdout) {
            printToStdout(content);
            return 0;
        }
        // String.valueOf turns null content into the text "null", so Log never receives a null
        // message.
        return Log.v("Y-Log", String.valueOf(content));
    }

    public static int warn(Object content) {
        if (!YLog.getInstance().isDebug()) {
            return 0;
        }
        if (useStdout) {
            printToStdout(content);
            return 0;
        }
        return Log.w("Y-Log", String.valueOf(content));
    }

    public static int error(Object content) {
        if (!YLog.getInstance().isDebug()) {
            return 0;
        }
        if (useStdout) {
            printToStdout(content);
            return 0;
        }
        return Log.e("Y-Log", String.valueOf(content));
    }

    public static int info(Object content) {
        if (!YLog.getInstance().isDebug()) {
            return 0;
        }
        if (useStdout) {
            printToStdout(content);
            return 0;
        }
        return Log.i("Y-Log", String.valueOf(content));
    }

    public static int debug(Object content) {
        if (!YLog.getInstance().isDebug()) {
            return 0;
        }
        if (useStdout) {
            printToStdout(content);
            return 0;
        }
        return Log.d("Y-Log", String.valueOf(content));
    }

    private static void printToStdout(Object content) {
        System.out.println(content);
    }
}
