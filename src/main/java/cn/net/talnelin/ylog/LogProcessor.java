package cn.net.talnelin.ylog;

/**
 * Transforms a log entry, returning the entry to use from then on.
 */
public interface LogProcessor {
    LogEntry process(LogEntry entry);
}
