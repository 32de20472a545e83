/*
 * Prints log entries to Android logcat or to standard output, and only while YLog reports debug
 * mode. write turns each entry into one or more text segments, using the config's formatter when
 * one is set and the raw message otherwise. It then emits each segment with the entry's category
 * as the tag. The default config builds a MessageFormatter from YLog's current settings, and
 * onLevelChanged passes later changes on to that formatter when it listens for them.
 */
package cn.net.talnelin.ylog.logcat;

import android.annotation.SuppressLint;
import android.util.Log;

import cn.net.talnelin.ylog.BaseLogger;
import cn.net.talnelin.ylog.Converter;
import cn.net.talnelin.ylog.LevelListener;
import cn.net.talnelin.ylog.LogEntry;
import cn.net.talnelin.ylog.YLog;
import cn.net.talnelin.ylog.util.YLogger;

import java.util.ArrayList;
import java.util.List;

public class LogcatPrinter extends BaseLogger implements LevelListener {
    private final Config config;
    private final YLog yLog;

    public LogcatPrinter() {
        this(Config.createDefault());
    }

    public LogcatPrinter(Config config) {
        super(config);
        this.config = config;
        yLog = YLog.getInstance();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void write(LogEntry logEntry) {
        // When debug mode is off, nothing is formatted or printed, so the formatter's stack walk
        // is skipped as well.
        if (!yLog.isDebug()) {
            return;
        }

        List<String> segmentList = new ArrayList<>(1);
        segmentList.add(String.valueOf(logEntry.getMessage()));

        // A formatter replaces the single raw segment entirely; the default MessageFormatter
        // returns message chunks followed by one thread and stack segment.
        if (null != config && null != config.formatter) {
            segmentList = config.formatter.format(logEntry);
        }
        // 输出到标准输出
        if (YLogger.useStdout) {
            // Level -1 matches none of the Android priority cases below, so every segment goes to
            // System.out; this changes the entry object itself.
            logEntry.setLevel(-1);
        }
        for (String segment : segmentList) {
            switch (logEntry.getLevel()) {
                case Log.VERBOSE:
                case Log.DEBUG:
                case Log.INFO:
                case Log.WARN:
                case Log.ERROR:
                case Log.ASSERT:
                    Log.println(logEntry.getLevel(), String.valueOf(logEntry.getCategory()), segment);
                    break;
                // Any level outside VERBOSE to ASSERT, including the -1 set for stdout, is printed
                // as "category/ segment".
                default: {
                    System.out.println(logEntry.getCategory() + "/ " + segment);
                    break;
                }
            }
        }

    }

    @Override
    public void onLevelChanged(int level) {
        // Only formatters that implement LevelListener receive the change; any other formatter
        // keeps the settings it was built with.
        if (config.formatter instanceof LevelListener) {
            ((LevelListener) config.formatter).onLevelChanged(level);
        }
    }

    public static class Config implements BaseLogger.LoggerConfig {
        Converter<LogEntry, List<String>> formatter;

        public Config(Converter<LogEntry, List<String>> messageFormatter) {
            this.formatter = messageFormatter;
        }

        /**
         * Reads YLog once, at creation: the log level becomes the stack depth, isAutoInit becomes
         * the thread-name switch, and the ignored tags become stack filters.
         */
        public static Config createDefault() {
            MessageFormatter.Builder builder = MessageFormatter.builder();
            builder.setDepth(YLog.getInstance().getLogLevel());
            builder.setShowThread(YLog.getInstance().isAutoInit());
            builder.addFilters(YLog.getInstance().getIgnoredTags());
            Config config = new Config(builder.build());
            return config;
        }

    }
}
