// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the
// extension of a file name.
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
}
