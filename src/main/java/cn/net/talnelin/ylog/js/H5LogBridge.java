package cn.net.talnelin.ylog.js;

import android.webkit.JavascriptInterface;

import cn.net.talnelin.ylog.LogSource;
import cn.net.talnelin.ylog.Logger;

/**
 * 供 H5 页面写日志，注册名为 "android_ylog"：
 * window.android_ylog.info("category", "message")
 */
public class H5LogBridge {
    private static final LogSource source = new LogSource("h5");

    @JavascriptInterface
    public void debug(String category, String message) {
        Logger.debug(source, category, message);
    }

    @JavascriptInterface
    public void info(String category, String message) {
        Logger.info(source, category, message);
    }

    @JavascriptInterface
    public void error(String category, String message) {
        Logger.error(source, category, message);
    }
}
