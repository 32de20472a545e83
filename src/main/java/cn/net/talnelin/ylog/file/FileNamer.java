/*
 * Maps a log entry to its target file: one file per day and module under the given root directory.
 * The day comes from the entry's own timestamp, not the current time, so an entry created just
 * before midnight still lands in that day's file. The File objects are cached by absolute path so
 * repeated lookups for the same day and module return the same instance.
 */
package cn.net.talnelin.ylog.file;

import android.annotation.SuppressLint;

import cn.net.talnelin.ylog.LogEntry;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class FileNamer implements FilePathResolver {
    /**
     * One formatter per thread because SimpleDateFormat keeps mutable state and cannot be shared
     * between threads.
     */
    private ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };

    /**
     * Keyed by absolute path; entries are never removed, so the map gains one entry per distinct
     * day, module and root combination.
     */
    ConcurrentHashMap<String, File> fileCache = new ConcurrentHashMap<>(4);

    @SuppressLint("SimpleDateFormat")
    @Override
    public File resolve(LogEntry entry, String rootDir) {

        SimpleDateFormat sdf = dateFormat.get();
        if (sdf == null) sdf = new SimpleDateFormat("yyyy-MM-dd");

        // The date and module are joined with no separator, so module "YTODebug" yields a name of
        // the form yyyy-MM-dd followed by "YTODebug"; a null module appends the text "null".
        String fileName=sdf.format(new Date(entry.getTimestamp()))+entry.getModule();

        File file = new File(rootDir, fileName);
        String fileNodeId = file.getAbsolutePath();
        // The first File stored for a path is the one returned for every later entry with the same
        // path.
        if (!fileCache.containsKey(fileNodeId)) {

            fileCache.put(fileNodeId, file);
        }
        return fileCache.get(fileNodeId);
    }
}
