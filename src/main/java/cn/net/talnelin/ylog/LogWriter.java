package cn.net.talnelin.ylog;

/**
 * Sink that LogDispatcher hands every dispatched LogEntry to.
 */
public interface LogWriter {

    void write(LogEntry logEntry);
}
