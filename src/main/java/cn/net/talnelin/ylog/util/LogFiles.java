/*
 * Moves, lists, clears and zips log files in the directories that LogPaths defines. Plain files in
 * the ylog directory are renamed into the temporary backup directory with unique suffixes. Files
 * can be zipped into an archive in the backup-zip directory named after the current time, and the
 * temporary backup directory can then be emptied. LogPaths.setRootDir must run first, because its
 * getters return null until then.
 */
package cn.net.talnelin.ylog.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class LogFiles {

    /**
     * Moves each plain file in the ylog directory. The returned list has one entry per file and
     * holds null wherever moveToBackup failed.
     */
    public static List<File> moveFilesToBackup() {
        File[] all = listBackupZipFiles();
        List<File> backups = new ArrayList<>(all.length);
        for (File f : all) {
            File backup = moveToBackup(f);
            backups.add(backup);
        }
        return backups;
    }

    /**
     * Only plain files directly inside the directory are deleted. deleteFile refuses
     * subdirectories.
     */
    public static void clearTmpBackup() {
        File tmpBackup = new File(LogPaths.getTmpBackupDir());
        if (!tmpBackup.exists() || !tmpBackup.isDirectory()) {
            return;
        }
        File[] files = tmpBackup.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            FileUtils.deleteFile(f);
        }
    }

    public static File[] listBackupZipFiles() {
        return listFilesIn(LogPaths.getYlogDir());
    }

    /**
     * A null or empty dir, a path that is not a directory, or a failed listing all give an empty
     * array. Callers can loop without null checks, and subdirectories are filtered out.
     */
    public static File[] listFilesIn(String dir) {
        if (TextUtils2.isEmpty(dir)) {
            return new File[0];
        }
        File data = new File(dir);
        if (!data.isDirectory()) {
            return new File[0];
        }
        File[] all = data.listFiles(new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isFile();
            }
        });
        if (all == null) {
            all = new File[0];
        }
        return all;
    }

    public static File zipFiles(List<File> files) {
        long start = System.currentTimeMillis();
        // The name uses a second clock reading, separate from start, plus ".zip". The method
        // returns null if zipping fails.
        File zip = new File(LogPaths.getBackupZipDir(), System.currentTimeMillis() + ".zip");
        boolean zipped = ZipUtils.zip(files, zip.getAbsolutePath());
        if (!zipped) {
            return null;
        }
        long used = System.currentTimeMillis() - start;
        YLogger.debug("压缩耗时：" + used);
        return zip;
    }

    public static File moveToBackup(File f) {
        if (f == null || !f.isFile()) {
            return null;
        }
        File tmpBackup = new File(LogPaths.getTmpBackupDir());
        tmpBackup.mkdirs();
        // Takes the first free suffix. For app.log, if app.log_1_bac already exists, the target
        // becomes app.log_2_bac.
        int index = 1;
        File backup;
        while (true) {
            backup = new File(tmpBackup, f.getName() + "_" + index + "_bac");
            if (backup.exists()) {
                index++;
            } else {
                break;
            }
        }
        // If renameTo fails, for example across filesystems, the source stays where it was and
        // null is returned.
        boolean success = f.renameTo(backup);
        YLogger.debug("修改文件名：" + success);
        if (success) {
            return backup;
        }
        return null;
    }
}
