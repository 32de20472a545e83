/*
 * Static logging front end: each method picks a fixed priority and forwards to the dispatcher
 * owned by the YLog singleton. debug uses 3, info 4 and error 6; errorThrowable turns the
 * throwable into its stack-trace text first, and submit passes an already built entry straight
 * through. Loading this class creates the YLog singleton because the dispatcher is fetched in a
 * static initializer.
 */
package cn.net.talnelin.ylog;

import cn.net.talnelin.ylog.util.StackTraceUtils;

public class Logger {
    /**
     * Resolved once when Logger is loaded; YLog creates its dispatcher in its constructor, so this
     * reference stays the same dispatcher for the life of the process.
     */
    private static final LogDispatcher dispatcher = YLog.getInstance().getDispatcher();

    public static void debug(LogSource type, String category, Object message) {
        dispatcher.log(type, 3, category, message);
    }

    public static void error(LogSource type, String category, Object message) {
        dispatcher.log(type, 6, category, message);
    }

    /**
     * Logs the full stack trace text at priority 6 instead of just the throwable's toString.
     */
    public static void errorThrowable(LogSource type, String category, Throwable message) {
        dispatcher.log(type, 6, category, StackTraceUtils.getStackTraceString(message));
    }

    public static void info(LogSource type, String category, Object message) {
        dispatcher.log(type, 4, category, message);
    }

    /**
     * Skips message rendering and priority selection; the entry goes to the writers exactly as
     * built.
     */
    public static void submit(LogEntry logEntry) {
        dispatcher.dispatch(logEntry);
    }
}
