package cn.net.talnelin.unify.login.util;

import android.util.Log;

/**
 * 日志输出到logcat
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
