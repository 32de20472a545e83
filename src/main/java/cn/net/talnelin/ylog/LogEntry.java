/*
 * Immutable-ish record of one log event: source, tag, level, module, timestamp, thread name,
 * category, message and an optional Callback2 payload. The convenience constructors fill the
 * current time and thread and fixed default strings, then delegate to the nine-argument
 * constructor, which is the only one that assigns fields. Only level and thread name can change
 * after construction, through setters that return the entry for chaining.
 */
package cn.net.talnelin.ylog;

import cn.net.talnelin.ylog.file.Callback2;

public class LogEntry {
    private LogSource type;
    /**
     * Field initializers are overwritten by the nine-argument constructor that every other
     * constructor calls, so these defaults never survive construction.
     */
    private String tag = "CommonLog";
    private int level = -1;
    private String module;
    private long timestamp;
    private String threadName;
    private String category;
    private String message;
    /**
     * Optional task payload; only the Callback2 constructor sets it, the others pass null.
     */
    private Callback2 extra;

    /**
     * Builds a task entry at level 4 with category "EventExecute"; the message is "null" when task
     * is null, otherwise "class " plus the task's class name, because string concatenation uses
     * Class.toString.
     */
    public LogEntry(LogSource logType, Callback2 task) {
        this(
                logType,
                "CommonLog",
                4,
                "YTODebug",
                System.currentTimeMillis(),
                Thread.currentThread().getName(),
                "EventExecute",
                task == null ? "null" : "" + task.getClass(),
                task);
    }

    public LogSource getType() {
        return type;
    }

    public Callback2 getExtra() {
        return extra;
    }

    public int getLevel() {
        return level;
    }

    public String getCategory() {
        return category;
    }

    public String getMessage() {
        return message;
    }

    public String getThreadName() {
        return threadName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTag() {
        return tag;
    }

    public String getModule() {
        return module;
    }

    /**
     * Returns this so calls like setLevel(3).setThreadName("main") can be chained on a freshly
     * built entry.
     */
    public LogEntry setLevel(int level) {
        this.level = level;
        return this;
    }

    public LogEntry setThreadName(String threadName) {
        this.threadName = threadName;
        return this;
    }

    /**
     * Standard entry used by LogDispatcher.log: fixed tag "CommonLog" and module "YTODebug", with
     * the time and thread captured at construction.
     */
    public LogEntry(LogSource type, int priority, String category, String message) {
        this(type, "CommonLog", priority, "YTODebug", System.currentTimeMillis(), Thread.currentThread().getName(), category, message, null);
    }

    /**
     * Leaves level at -1 and reads the tag from the YLog singleton, so constructing one forces
     * that singleton to exist.
     */
    public LogEntry(LogSource type, String category, String module, String message) {
        this(
                type,
                category,
                -1,
                module,
                System.currentTimeMillis(),
                Thread.currentThread().getName(),
                YLog.getInstance().getTag(),
                message,
                null);
    }

    /**
     * The only constructor that assigns fields; every other constructor funnels through it.
     */
    public LogEntry(LogSource type,
                    String tag,
                    int level,
                    String module,
                    long timestamp,
                    String threadName,
                    String category,
                    String message,
                    Callback2 extra) {
        this.type = type;
        this.tag = tag;
        this.level = level;
        this.module = module;
        this.timestamp = timestamp;
        this.threadName = threadName;
        this.category = category;
        this.message = message;
        this.extra = extra;
    }
}
