/*
 * Turns a log entry into text segments for logcat. The message is cut into pieces of at most 4000
 * UTF-8 bytes, and one trailing segment may carry the thread name and a chain of call-site stack
 * frames. Stack depth, the thread switch and the package filter set come from the Builder, and
 * onLevelChanged can later reload them from YLog. The filter set is the same HashSet the Builder
 * filled, so anything added to it is seen by buildStack.
 */
package cn.net.talnelin.ylog.logcat;

import cn.net.talnelin.ylog.Converter;
import cn.net.talnelin.ylog.LevelListener;
import cn.net.talnelin.ylog.LogEntry;
import cn.net.talnelin.ylog.YLog;
import cn.net.talnelin.ylog.util.StackTraceUtils;
import cn.net.talnelin.ylog.util.TextUtils2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MessageFormatter implements Converter<LogEntry, List<String>>, LevelListener {

    private final HashSet<String> filterPackages;
    private int maxStackDepth;
    private boolean showThread;

    private MessageFormatter(Builder builder) {
        this.maxStackDepth = builder.depth;
        this.filterPackages = builder.filters;
        this.showThread = builder.showThread;
    }

    /**
     * Joins the filtered frames of the current thread's stack with arrows; for example, frames A,
     * B and C give "A  ───> B  ───> C". Returns null when the depth is zero or less, or when no
     * frame is left after filtering.
     */
    private String buildStack() {
        if (maxStackDepth > 0) {
            StackTraceElement[] trace = StackTraceUtils.filterStackTrace(Thread.currentThread().getStackTrace(), filterPackages, maxStackDepth);
            StringBuilder logBuilder = new StringBuilder();
            if (null == trace || trace.length == 0) {
                return null;
            }
            final int len = trace.length;
            for (int i = 0; i < trace.length; i++) {
                logBuilder.append(trace[i].toString());
                if (i != len - 1) {
                    logBuilder.append("  ───> ");
                }
            }
            return logBuilder.toString();
        }
        return null;
    }

    public static MessageFormatter.Builder builder() {
        return new MessageFormatter.Builder();
    }

    @Override
    public List<String> format(LogEntry logEntry) {
        String stackString = buildStack();
        List<String> segmentList = new ArrayList<>();
        // A null message adds no chunk, so only the trailer segment, if there is one, is returned.
        if (null != logEntry.getMessage()) {
            // Splitting counts bytes, not characters: a 9000-byte message gives chunks of 4000,
            // 4000 and 1000 bytes, each decoded back into a String.
            byte[] data = logEntry.getMessage().getBytes(StandardCharsets.UTF_8);
            // valid byte count
            int length = data.length;

            segmentList = new ArrayList<>(2);
            for (int i = 0; i < length; i += 4000) {
                int curLength = Math.min(length - i, 4000);
                segmentList.add(new String(data, i, curLength, StandardCharsets.UTF_8));
            }
        }

        boolean isStackEmpty = TextUtils2.isEmpty(stackString);

        StringBuilder stringBuilder = new StringBuilder();
        // The thread part is also written when the thread name is null, so a missing name shows as
        // "null" even when showThread is off.
        if (showThread || null == logEntry.getThreadName()) {
            stringBuilder.append(" [ ThreadName = ").append(logEntry.getThreadName()).append(" ]   ");
        }
        // The tree prefix is added only when something follows it; an entry with no stack and no
        // thread part yields an empty trailer, which is dropped below.
        if (!isStackEmpty || stringBuilder.length() > 0) {
            stringBuilder.insert(0, "\t┖──── ");
        }

        String segment = isStackEmpty ? stringBuilder.toString() : stringBuilder.append(stackString).toString();
        if (!TextUtils2.isEmpty(segment)) {
            segmentList.add(segment);
        }
        return segmentList;
    }


    @Override
    public void onLevelChanged(int level) {
        // Each recognised value reloads one setting from YLog: 11 the stack depth, 13 the thread
        // switch, and 12 adds the ignored tags to the filters. Other values change nothing, and
        // filters are only ever added here.
        switch (level) {
            case 11:
                maxStackDepth = YLog.getInstance().getLogLevel();
                break;
            case 13:
                showThread = YLog.getInstance().isAutoInit();
                break;
            case 12:
                if (null != filterPackages) {
                    filterPackages.addAll(YLog.getInstance().getIgnoredTags());
                }
                break;
        }
    }

    public static class Builder {
        /**
         * Defaults when not overridden: a stack depth of three frames, the thread name shown, and
         * no filters.
         */
        private int depth = 3;
        private boolean showThread = true;
        private HashSet<String> filters = new HashSet<>(4);

        private Builder() {

        }

        /**
         * Merges into the existing set, so repeated calls accumulate filters.
         */
        public MessageFormatter.Builder addFilters(HashSet<String> filter) {
            this.filters.addAll(filter);
            return this;
        }

        public MessageFormatter build() {
            return new MessageFormatter(this);
        }

        public MessageFormatter.Builder setDepth(int depth) {
            this.depth = depth;
            return this;
        }

        public MessageFormatter.Builder setShowThread(boolean showThread) {
            this.showThread = showThread;
            return this;
        }
    }
}
