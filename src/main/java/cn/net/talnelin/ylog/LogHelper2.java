/*
 * Static shortcuts that build predefined LogEntry objects and push them straight through
 * Logger.submit, bypassing message rendering.
 */
package cn.net.talnelin.ylog;

import cn.net.talnelin.ylog.file.Callback2;

public final class LogHelper2 {

    /**
     * The entry has a null LogSource, so writers receiving it must cope with getType() returning
     * null.
     */
    public static void logTask(Callback2 callback2) {
        Logger.submit(new LogEntry(null, callback2));
    }

    /**
     * Emitted by YLog.init after the writers are added, so it reaches them as the first entry of
     * the session.
     */
    public static void logInit() {
        Logger.submit(new LogEntry(new LogSource("app_reload"), "CommonReload", "YTODebug", "init ylog sdk !!!"));
    }
}
