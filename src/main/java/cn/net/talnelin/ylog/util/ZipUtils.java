/*
 * Writes a list of files and directories into one zip archive. zip removes duplicates, creates the
 * target's parent directory, and calls addToZip for each item. addToZip recurses into directories
 * and streams file bytes through a channel wrapped around the ZipOutputStream. Entry names start
 * from each top-level item's own name and leave out its parent path.
 */
package cn.net.talnelin.ylog.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    public static boolean zip(List<File> files, String target) {
        // 取不重复的文件
        Set<File> filtered = new HashSet<>(files);
        try {
            File zipFile = new File(target);
            // A target without a parent path makes getParentFile return null. The resulting
            // exception ends in a false result.
            if (!zipFile.getParentFile().exists()) {
                zipFile.getParentFile().mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(zipFile);
            ZipOutputStream zos = new ZipOutputStream(fos);
            WritableByteChannel wbc = Channels.newChannel(zos);

            for (File src : filtered) {
                addToZip(src, src.getName(), zos, wbc);
            }

            // finish() writes the zip's central directory, and the archive is complete only after
            // it returns.
            zos.finish();
            wbc.close();
            zos.close();
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void addToZip(File src, String name, ZipOutputStream zos, WritableByteChannel wbc) throws IOException {
        if (src.isDirectory()) {
            // 文件夹
            if (name.endsWith(File.separator)) {
                zos.putNextEntry(new ZipEntry(name));
            } else {
                zos.putNextEntry(new ZipEntry(name + File.separatorChar));
            }
            zos.closeEntry();
            File[] files = src.listFiles();
            if (files == null) {
                return;
            }
            // 遍历目录下的文件
            for (File file : files) {
                // Child names extend the parent's entry name. For example, directory "logs"
                // holding "a.txt" gives the entry "logs/a.txt".
                String _name = name + File.separatorChar + file.getName();
                addToZip(file, _name, zos, wbc);
            }
            return;
        }
        // 单文件
        ZipEntry entry = new ZipEntry(name);
        zos.putNextEntry(entry);
        FileInputStream fis = new FileInputStream(src);
        FileChannel fc = fis.getChannel();
        // Copies fc.size() bytes from position 0 into the entry just opened. The entry is closed
        // only after the file handles are released.
        fc.transferTo(0, fc.size(), wbc);
        fc.close();
        fis.close();
        zos.closeEntry();
    }
}
