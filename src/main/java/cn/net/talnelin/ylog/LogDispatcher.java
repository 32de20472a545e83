/*
 * Turns log calls into LogEntry objects and fans each entry out to every registered LogWriter.
 * Writers are registered once per simple class name in a concurrent map, and a live view of that
 * map's values is what dispatch and notifyLevelChanged iterate. The log method first renders the
 * message object to a string, so arrays print their contents rather than an identity hash. Until
 * addWriter has run at least once, entries and level changes are silently dropped.
 */
package cn.net.talnelin.ylog;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

class LogDispatcher {
    /**
     * Live values view of the loggers map, assigned on the first addWriter call; writers added
     * later appear in it without reassignment, and while it is null nothing is dispatched.
     */
    private Collection<LogWriter> loggerCollection;
    /**
     * Keyed by the writer's simple class name, so two writers of the same class cannot both be
     * registered.
     */
    private final ConcurrentHashMap<String, LogWriter> loggers = new ConcurrentHashMap<>(2);

    /**
     * Synchronized so the check-then-put cannot interleave; a second writer with the same simple
     * class name is ignored and the first one stays registered.
     */
    public synchronized void addWriter(LogWriter logger) {
        if (!loggers.containsKey(logger.getClass().getSimpleName())) {
            loggers.put(logger.getClass().getSimpleName(), logger);
        }
        loggerCollection = loggers.values();
    }

    /**
     * Renders message to a string and wraps it in a LogEntry with the current time and thread,
     * then dispatches it; for example new int[]{1, 2} becomes "[1, 2]" instead of the array's
     * default toString.
     */
    public void log(LogSource source, int priority, String category, Object message) {
        String objString = null;
        if (message != null) {
            Class<?> clazz = message.getClass();
            if (clazz.isArray()) {
                // Each primitive array type needs its own Arrays.toString overload, so the exact
                // class is compared one type at a time.
                if (clazz == byte[].class) {
                    objString = Arrays.toString((byte[]) message);
                } else if (clazz == short[].class) {
                    objString = Arrays.toString((short[]) message);
                } else if (clazz == int[].class) {
                    objString = Arrays.toString((int[]) message);
                } else if (clazz == long[].class) {
                    objString = Arrays.toString((long[]) message);
                } else if (clazz == char[].class) {
                    objString = Arrays.toString((char[]) message);
                } else if (clazz == float[].class) {
                    objString = Arrays.toString((float[]) message);
                } else if (clazz == double[].class) {
                    objString = Arrays.toString((double[]) message);
                } else if (clazz == boolean[].class) {
                    objString = Arrays.toString((boolean[]) message);
                } else if (message instanceof Object[]) {
                    objString = Arrays.deepToString((Object[]) message);
                } else {
                    objString = String.valueOf(message);
                }
            } else {
                objString = String.valueOf(message);
            }
        } else {
            objString = String.valueOf(message);
        }
        LogEntry entry = new LogEntry(source, priority, category, objString);
        dispatch(entry);
    }

    /**
     * Hands the same entry instance to each writer in turn on the caller's thread; a writer that
     * throws stops delivery to the writers after it.
     */
    public void dispatch(LogEntry logEntry) {
        if (this.loggerCollection == null) return;
        for (LogWriter logWriter : loggerCollection) {
            logWriter.write(logEntry);
        }
    }

    /**
     * Only writers that also implement LevelListener are told; other writers are skipped.
     */
    public void notifyLevelChanged(int newLevel) {
        if (this.loggerCollection == null) return;
        for (LogWriter logWriter : loggerCollection) {
            if (logWriter instanceof LevelListener) {
                ((LevelListener) logWriter).onLevelChanged(newLevel);
            }
        }
    }
}
