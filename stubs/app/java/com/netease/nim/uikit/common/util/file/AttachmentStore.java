// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): copies and
// checks attachment files on disk.
package com.netease.nim.uikit.common.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AttachmentStore {
    /** Copies srcPath to dstPath; returns the bytes copied, or -1 when it fails. */
    public static long copy(String srcPath, String dstPath) {
        if (srcPath == null || dstPath == null || srcPath.equals(dstPath)) {
            return -1;
        }
        File dst = new File(dstPath);
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        long total = 0;
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                total += n;
            }
            return total;
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }
}
