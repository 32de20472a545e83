/*
 * Deletes log entries in the root log directory that are older than a maximum age. clean resolves
 * the directory from LogPaths, cleanDir lists its direct children, and cleanFile compares each
 * child's last-modified time with now. Nested directories are not walked into; each direct child
 * is handed to FileUtils.deleteFile as a whole.
 */
package cn.net.talnelin.ylog.file;

import cn.net.talnelin.ylog.util.FileUtils;
import cn.net.talnelin.ylog.util.LogPaths;
import cn.net.talnelin.ylog.util.TextUtils2;
import cn.net.talnelin.ylog.util.YLogger;

import java.io.File;

public class FileCleaner {
    /**
     * Age limit in milliseconds measured from a file's last-modified time.
     */
    private long maxAgeMillis;

    public FileCleaner() {
        // 1296000000 ms is 15 days (15 × 24 × 3600 × 1000).
        this(1296000000L);
    }

    public FileCleaner(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    public void clean() {
        String rootDir = LogPaths.getYlogDir();
        if (TextUtils2.isEmpty(rootDir)) return;
        cleanDir(new File(rootDir));
    }

    /**
     * listFiles returns null when root is not a directory or cannot be read, and that case is
     * treated as nothing to clean.
     */
    public void cleanDir(File root) {
        if (root == null) return;
        File[] files = root.listFiles();
        if (files == null) return;
        for (File file : files) {
            cleanFile(file);
        }
    }

    public void cleanFile(File file) {
        long lastModified = file.lastModified();
        // Deletes once the file's age exceeds the limit: a file last modified 16 days ago with the
        // 15-day default gives lastModified + 15 days < now, so it is deleted; one modified 14
        // days ago is only logged.
        if ((lastModified + this.maxAgeMillis < System.currentTimeMillis())) {
            FileUtils.deleteFile(file);
        } else {
            YLogger.debug(file.getAbsolutePath() + "");
        }
    }

}
