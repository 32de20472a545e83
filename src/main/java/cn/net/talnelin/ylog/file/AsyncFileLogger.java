/*
 * Writes log entries to files on a single background thread. write() runs the configured
 * processors, starts the worker if needed and queues the entry; the worker takes entries in order,
 * resolves a target file for each one and appends the formatted line. One LogFileWriter is cached
 * per absolute file path in a concurrent map that writeEntity and closeAll both use. An entry that
 * carries an extra callback acts as a flush marker: once it is written, every cached writer is
 * closed and the callback's onComplete runs, so everything queued before it is on disk first.
 * LogConfig and its Builder supply the path resolver, formatter and processors, and fill in
 * defaults when these are unset.
 */
package cn.net.talnelin.ylog.file;

import cn.net.talnelin.ylog.BaseLogger;
import cn.net.talnelin.ylog.Converter;
import cn.net.talnelin.ylog.LogEntry;
import cn.net.talnelin.ylog.LogProcessor;
import cn.net.talnelin.ylog.YLog;
import cn.net.talnelin.ylog.upload.ServerCheck;
import cn.net.talnelin.ylog.util.LogPaths;
import cn.net.talnelin.ylog.util.TextUtils2;
import cn.net.talnelin.ylog.util.YLogger;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncFileLogger extends BaseLogger {

    public AsyncFileLogger() {
        this(LogConfig.createDefault());
    }

    public AsyncFileLogger(LogConfig config) {
        super(config);
        this.config = config;
        writeThread = new WriteThread();
    }

    private LogConfig config;
    /**
     * Keyed by absolute path. Entries are added but never removed, so a writer closed by closeAll
     * stays here and is reopened by its next entry.
     */
    private ConcurrentHashMap<String, LogFileWriter> fileWriters = new ConcurrentHashMap<>(4);

    /**
     * Set in the constructor; write() recreates it only if it is null.
     */
    private volatile WriteThread writeThread;

    // 实际写入日志的线程
    private class WriteThread implements Runnable {

        // LinkedBlockingQueue是个无界队列（队列内容无限大）
        private final BlockingQueue<LogEntry> queue = new LogQueue();

        /**
         * take() logs the queue size before it blocks, and adds a notice when the queue has just
         * drained.
         */
        private class LogQueue extends LinkedBlockingQueue<LogEntry> {
            @Override
            public LogEntry take() throws InterruptedException {
                YLogger.debug( "队列剩余大小：" + size());
                if (size() == 0) {
                    YLogger.info("日志队列剩余0条");
                }
                return super.take();
            }
        }

        /**
         * Set after the thread starts and cleared only when the loop is interrupted, so a later
         * start() spawns a fresh thread that reads the same queue.
         */
        private final AtomicBoolean running = new AtomicBoolean(false);

        /**
         * put on this unbounded queue does not wait for space. If the call is interrupted, the
         * stack trace is printed and the entry is dropped.
         */
        void enqueue(LogEntry entry) {
            try {
                // 写日志消息到队列中
                queue.put(entry);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        boolean isRunning() {
            return running.get();
        }

        void start() {
            if (running.get()) {
                return;
            }
            Thread t = new Thread(this);
            t.setName("YLog_Write");
            t.start();
            YLogger.info("newThread:" + t.getId());
            running.set(true);
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // 从队列中读取日志消息
                    final LogEntry entry = queue.take();
                    if (entry == null) {
                        break;
                    }
                    // 写日志
                    writeEntity(entry);
                    // All writers are closed before onComplete, so the callback sees every file
                    // closed with its lines flushed. The next entry reopens its file in append
                    // mode.
                    if (entry.getExtra() != null) {
                        closeAll();
                        entry.getExtra().onComplete();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                running.set(false);
            }
        }

    }

    /**
     * Runs on the worker thread. Two entries that resolve to the same path share one writer. An
     * entry for a new path gets a writer whose onOpened appends YLog's extras string as the first
     * line, but only when open() had to create the file, not when it appends to an existing one.
     */
    private void writeEntity(LogEntry entity) {
        if (entity == null) {
            YLogger.warn( "entity为空！！！！");
            return;
        }
        if (TextUtils2.isEmpty( LogPaths.getYlogDir())) {
            YLogger.warn( "savePath为空！！！！");
            return;
        }
        final File file = config.pathResolver.resolve(entity, LogPaths.getYlogDir());
        final String filename = file.getAbsolutePath();
        if (filename == null || filename.trim().length() == 0) {
            YLogger.warn( "文件名不能为空！！！！");
            return;
        }
        LogFileWriter writer;
        if (!fileWriters.containsKey(filename)) {
            writer = new LogFileWriter() {
                @Override
                public void onOpened(File file) {
                    super.onOpened(file);
                    // 新文件开头写入Extras
                    append(YLog.getInstance().getExtras().toString());
                }
            };
            // 需要写入，但是没有的 --> new出来
            fileWriters.put(filename, writer);
            YLogger.debug("添加了" + LogFileWriter.class.getSimpleName() + "文件保存路径是：" + filename);
        } else {
            // 需要写入，有的 --> 写出去
            writer = fileWriters.get(filename);
        }
        final String savePathName = writer.getFilePath();
        // Reopens when the writer was closed (for example by closeAll), when its file was deleted
        // on disk, or when its last path differs. A deleted file is recreated and gets a fresh
        // extras header.
        if (!writer.isOpen() || !filename.equals(savePathName)) {
            writer.close();
            if (!writer.open(file)) {
                YLogger.error(file + "  ---> 文件打开失败！");
                return;
            }
            YLogger.debug( "文件已经打开！");
        }
        // The formatter's output is appended as one line.
        final String jsonFormat = config.formatter.format(entity);
        writer.append(jsonFormat);
    }

    // 写入一条日志
    @Override
    public void write(LogEntry entity) {
        if (!ServerCheck.isAvailable()) {
            return;
        }
        for (LogProcessor filter : config.filters) {
            entity = filter.process(entity);
            if (entity == null) {
                return;
            }
        }
        // 判断存储路径是不是空的
        if (TextUtils2.isEmpty( LogPaths.getYlogDir())) {
            YLogger.warn( "savePath为空！！！！");
            return;
        }
        // 开启写线程
        if (writeThread == null) {
            writeThread = new WriteThread();
        }
        if (!writeThread.isRunning()) {
            writeThread.start();
        }
        writeThread.enqueue(entity);
    }

    /**
     * Closes the streams but leaves the writers in the map for reuse.
     */
    private void closeAll() {
        YLogger.debug("开始关闭所有文件通道");
        for (LogFileWriter writer : fileWriters.values()) {
            writer.close();
        }
        YLogger.debug("已全部关闭所有文件通道");
    }

    /**
     * 日志配置信息
     */
    public static class LogConfig implements BaseLogger.LoggerConfig {

        FilePathResolver pathResolver;
        Converter<LogEntry, String> formatter;

        /**
         * Duplicate processors passed to the builder collapse into one.
         */
        HashSet<LogProcessor> filters = new HashSet<>(2);

        /**
         * A null or empty filters array leaves the set empty.
         */
        public LogConfig(Builder builder) {
            this.pathResolver = builder.pathResolver;
            this.formatter = builder.formatter;
            if (builder.filters != null && builder.filters.length > 0) {
                filters.addAll(Arrays.asList(builder.filters));
            }
        }

        public static LogConfig createDefault() {
            final Builder builder = LogConfig.builder();
            builder.setPathResolver(new FileNamer()); // 默认以时间为文件名
            builder.setFormatter(new JsonFormatter()); // 默认Json格式化
            return builder.build();
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * 日志配置信息构造器
         */
        public static class Builder {

            private FilePathResolver pathResolver;
            private Converter<LogEntry, String> formatter;
            private LogProcessor[] filters;

            private Builder() {
            }

            /**
             * An unset resolver defaults to FileNamer and an unset formatter to JsonFormatter, the
             * same defaults createDefault sets explicitly.
             */
            public LogConfig build() {
                // 当没有设置格式化器/路径解析器的时候，默认集成一个
                if (pathResolver == null) {
                    pathResolver = new FileNamer();
                }
                if (formatter == null) {
                    formatter = new JsonFormatter();
                }
                return new LogConfig(this);
            }

            public Builder setFormatter(Converter<LogEntry, String> formatter) {
                this.formatter = formatter;
                return this;
            }


            public Builder setPathResolver(FilePathResolver pathResolver) {
                this.pathResolver = pathResolver;
                return this;
            }

        }

    }

}
