package cn.net.talnelin.unify.login.util;

import cn.net.talnelin.ylog.LogSource;
import cn.net.talnelin.ylog.Logger;

/**
 * 登录SDK日志，写入YLog（YLog未初始化时不输出）
 */
public class LogUtil {

    private static final String CATEGORY = "UnifyLogin";
    private static final LogSource SOURCE = new LogSource("unify_login");

    public static void logDebug(Object msg) {
        Logger.debug(SOURCE, CATEGORY, msg);
    }

    public static void logWarn(String msg) {
        Logger.info(SOURCE, CATEGORY, msg);
    }

    public static void logError(Object msg) {
        Logger.error(SOURCE, CATEGORY, msg);
    }
}
