/*
 * File helpers for the logging library: recursive deletion, whole-file text reads and writes, size
 * measurement with unit scaling, and an existence check that falls back to content URIs. deleteDir
 * recurses and removes plain files through deleteFile. getFileSize sums sizes with dirLength or
 * fileLength and then scales them with formatSize. exists2 tries a filesystem path before asking
 * the content resolver. Failures are reported through return values and YLogger messages, not
 * through exceptions.
 */
package cn.net.talnelin.ylog.util;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import cn.net.talnelin.ylog.YLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileUtils {
    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param file 被删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDir(File file) {
        if (file == null) {
            YLogger.info("file不能为null！");
            return false;
        }
        //删除目录下的所有文件
        if (file.exists() && file.isDirectory()) {
            // listFiles returns null on an I/O error. That case counts as failure, and nothing is
            // deleted.
            File[] files = file.listFiles();
            if (files == null) {
                return false;
            }
            boolean flag = true;
            // Deletion stops at the first child that fails, so later siblings and this directory
            // stay on disk. Entries that are neither file nor directory are skipped and leave flag
            // unchanged.
            for (int i = 0; i < files.length; i++) {
                //删除子文件
                if (files[i].isFile()) { //文件
                    flag = deleteFile(files[i]);
                    if (!flag) {
                        break;
                    }
                } else if (files[i].isDirectory()) { //子目录
                    flag = deleteDir(files[i]);
                    if (!flag) {
                        break;
                    }
                }
            }
            if (!flag) {
                YLogger.info("删除目录失败！");
                return false;
            }
            //删除当前目录
            if (file.delete()) {
                YLogger.info("删除目录" + file.getAbsolutePath()
                        + "成功！");
                return true;
            } else {
                return false;
            }
        } else {
            // A path that exists but is a plain file also lands here and is not deleted.
            YLogger.info("删除目录失败：" + file.getAbsolutePath()
                    + "不存在！");
            return false;
        }
    }

    /**
     * 删除单个文件
     *
     * @param file 被删除的文件路径
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            YLogger.info("file不能为null！");
            return false;
        } else {
            //如果file不是一个存在的文件，则返回false
            if (file.exists() && file.isFile()) {
                if (file.delete()) {
                    YLogger.info("删除单个文件" + file.getAbsolutePath()
                            + "成功！");
                    return true;
                } else {
                    YLogger.info("删除单个文件" + file.getAbsolutePath()
                            + "失败！");
                    return false;
                }
            } else {
                YLogger.info("删除单个文件失败：" + file.getAbsolutePath()
                        + "不存在！");
                return false;
            }
        }
    }

    /**
     * Reads the whole file in 1024-char chunks with the default charset. A null or missing file
     * gives an empty string, and an I/O error gives whatever text was read before it.
     */
    public static String readFile(File file) {
        StringBuffer sb = new StringBuffer();
        if (file != null && file.exists()) {
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader(file);
                bufferedReader = new BufferedReader(fileReader);
                char[] cbuf = new char[1024];
                int b;
                // Only the first b chars are appended. A final read of 300 chars therefore adds no
                // stale characters left over from the previous 1024-char chunk.
                while ((b = bufferedReader.read(cbuf)) != -1) {
                    String appCharTemp = String.valueOf(cbuf, 0, b);
                    sb.append(appCharTemp);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileReader != null) {
                        fileReader.close();
                    }
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (IOException ioExc) {
                    ioExc.printStackTrace();
                }
            }

        }
        return sb.toString();
    }

    /**
     * FileWriter without the append flag replaces the file's contents. Errors are only printed, so
     * the caller gets no sign of failure.
     */
    public static void writeFile(String str, File file) {
        // 将内容写入文件中
        FileWriter fw = null;
        try {
            fw = new FileWriter(file);
            fw.write(str);
            fw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException exc2) {
                    exc2.printStackTrace();
                }
            }
        }
    }


    /**
     * 文件大小计算公式：1 KB= 1024 B；1 MB= 1024 KB；1 GB= 1024 MB。
     *
     * @param size   文件的长度
     * @param format 格式化的大小格式
     *               format 格式化
     *               int format = 1; 字节
     *               int format = 2; 千字节
     *               int format = 3; 兆
     *               int format = 4； 千兆
     *               GB：千兆   GiB：千兆   MB：兆    MiB：兆    KB：千字节   KiB：千字节
     * @return 返回文件大小
     */
    public static double formatSize(long size, int format) {
        // "#.00" keeps two decimals with DecimalFormat's default HALF_EVEN rounding.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        double result = 0;
        // A format code other than 1 to 4 matches no case and returns 0.
        switch (format) {
            case 1:
                // The formatter always uses a '.' decimal separator, which Double.valueOf expects.
                result = Double.valueOf(df.format((double) size));
                break;
            case 2:
                // Example: 1536 bytes / 1024.0 = 1.5, formatted as "1.50" and parsed back to 1.5.
                result = Double.valueOf(df.format(size / 1024.0));
                break;
            case 3:
                // 1048576 is 1024² and 1073741824 is 1024³. For example, 5242880 bytes with format
                // 3 gives 5.0.
                result = Double.valueOf(df.format(size / 1048576.0));
                break;
            case 4:
                result = Double.valueOf(df.format(size / 1073741824.0));
                break;
        }
        return result;
    }

    /**
     * 获取文件或文件夹大小
     *
     * @param filePath 文件路径
     * @param format   格式化大小
     * @return 大小
     */
    public static double getFileSize(String filePath, int format) {
        // A missing path returns 0 before any scan. An exception while measuring is logged and
        // also yields 0 after formatting.
        long blockSize = 0;
        double res = 0;
        File file = new File(filePath);

        if (!file.exists()) {
            return res;
        }

        try {
            if (file.isDirectory()) {
                blockSize = dirLength(file);
            } else {
                blockSize = fileLength(file);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
            blockSize = 0;
        }

        return formatSize(blockSize, format);
    }

    /**
     * 获取文件大小
     */
    private static long fileLength(File file) {
        long blockSize = 0;
        // Anything that is not an existing regular file counts as 0 bytes.
        if (file.exists() && file.isFile()) {
            blockSize = file.length();
        }
        return blockSize;
    }

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long
     */
    private static long dirLength(File file) {

        long blockSize = 0;
        File[] fileList = file.listFiles();
        // An unreadable directory, where listFiles returns null, counts as empty.
        if (fileList == null) {
            return 0;
        }
        // Only file lengths add to the total. Subdirectories contribute only through their
        // contents.
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                blockSize += dirLength(fileList[i]);
            } else {
                blockSize += fileLength(fileList[i]);
            }
        }
        return blockSize;
    }

    /**
     * A null or empty path gives false. A real filesystem path is checked first, and anything
     * else, such as a content URI string, is tried through the resolver.
     */
    public static boolean exists2(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (new File(path).exists()) {
            return true;
        }
        // Android Q及以上版本Uri
        return uriExists(path);
    }

    private static boolean uriExists(String path) {
        // Below Android Q the URI fallback is not tried, and the answer is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                Uri uri = Uri.parse(path);
                ContentResolver contentResolver = YLog.getInstance().getContext().getApplicationContext().getContentResolver();
                // Opening the URI read-only serves as the existence probe. It needs YLog to hold a
                // context.
                assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException e) {
                return false;
            }
            // The descriptor is opened only to prove the URI resolves. It is closed at once, and a
            // close failure does not change the answer.
            if (assetFileDescriptor == null) {
                return false;
            }
            try {
                assetFileDescriptor.close();
            } catch (IOException e) {
                // ignore
            }
            return true;
        } else {
            return false;
        }
    }
}
