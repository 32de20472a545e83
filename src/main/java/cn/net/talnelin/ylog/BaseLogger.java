/*
 * Abstract base for log writers; its constructor takes a LoggerConfig and keeps nothing.
 */
package cn.net.talnelin.ylog;

public abstract class BaseLogger implements LogWriter {
    public BaseLogger(LoggerConfig config) {
    }

    public interface LoggerConfig {
    }
}
