/*
 * Holds the log directory layout, derived once from a root path as five direct children: ylog,
 * tmp-backup, backup-zip, tmp-crash and tmp-crash-zip. Every getter returns null until setRootDir
 * has been called.
 */
package cn.net.talnelin.ylog.util;

import java.io.File;

public class LogPaths {
    private static String rootDir;
    private static String tmpBackupDir;
    private static String backupZipDir;
    private static String tmpCrashDir;
    private static String tmpCrashZipDir;
    private static String ylogDir;

    public static String getTmpCrashDir() {
        return tmpCrashDir;
    }

    public static String getTmpCrashZipDir() {
        return tmpCrashZipDir;
    }

    public static String getTmpBackupDir() {
        return tmpBackupDir;
    }

    public static String getYlogDir() {
        return ylogDir;
    }

    public static String getBackupZipDir() {
        return backupZipDir;
    }

    public static void setRootDir(String root) {
        // Only the first non-empty root takes effect, and later calls return here.
        if (!TextUtils2.isEmpty(rootDir)) {
            return;
        }
        // A null or empty root sets every path to "". Because rootDir stays empty, a later call
        // can still set a real root.
        if (root == null || root.isEmpty()) {
            rootDir = "";
            ylogDir = "";
            tmpBackupDir = "";
            backupZipDir = "";
            tmpCrashDir = "";
            tmpCrashZipDir = "";
        } else {
            rootDir = root;
            // For example, root "/files" gives "/files/ylog" where the separator is '/'.
            ylogDir = rootDir + File.separatorChar + "ylog";
            tmpBackupDir = rootDir + File.separatorChar + "tmp-backup";
            backupZipDir = rootDir + File.separatorChar + "backup-zip";
            tmpCrashDir = rootDir + File.separatorChar + "tmp-crash";
            tmpCrashZipDir = rootDir + File.separatorChar + "tmp-crash-zip";
        }
    }
}
