// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the
// extension of a file name and a file size as text.
package com.netease.nim.uikit.common.util.file;

public class FileUtil {
    public static String getExtensionName(String filename) {
        if (filename != null && filename.length() > 0) {
            int dot = filename.lastIndexOf('.');
            if (dot > -1 && dot < filename.length() - 1) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    /** A size in bytes as people read it: "512B", "1.5KB", "2.3MB", "1.1GB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.CHINA, "%.1f%s", value, units[unit]);
    }
}
