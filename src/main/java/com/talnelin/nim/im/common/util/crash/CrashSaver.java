/*
 * Writes one log file per distinct crash and counts repeats. save builds the stack trace text,
 * including a trace for each chained cause. It removes every parenthesised group so that line
 * numbers do not change the result, then uses the MD5 of that text as the file name. If a file
 * with that name already exists, its first-line count is read and incremented, the old file is
 * deleted, and a new one is written with text from CrashSnapshot. Nothing is saved when external
 * storage is missing or the hash comes back empty, and I/O failures are printed and swallowed.
 */
package com.talnelin.nim.im.common.util.crash;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.common.util.storage.StorageType;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.netease.nim.uikit.common.util.string.MD5;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 错误信息保存类
 */
class CrashSaver {
    /**
     * 保存错误信息
     * @param context
     * @param ex
     * @param isMainExc 是否是主线程错误
     */
    public static final void save(Context context, Throwable ex, boolean isMainExc) {
        // 外部存储不可用时不保存
        if (!StorageUtil.isExternalStorageExist()) {
            return;
        }

        // 1. 获取堆栈的内容
        PrintWriter printWriter = null;
        StringWriter stringWriter = null;
        // Stays empty if building the trace throws. The later steps still run on that empty text.
        String exStr = "";
        try {
            stringWriter = new StringWriter();  // 描述：写入器
            printWriter = new PrintWriter(stringWriter);  // 描述：打印writer
            ex.printStackTrace(printWriter);

            /**
             * 描述：获取trace信息
             */
            Throwable cause = ex.getCause();
            // Follows getCause until it returns null and appends a separate trace for each nested
            // cause.
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }

            // In the next step, a frame like "at a.B.c(B.java:12)" becomes "at a.B.c", so the same
            // crash thrown from shifted lines gets the same hash.
            exStr = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 描述：close
            if (stringWriter != null) {
                try {
                    stringWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // 描述：close
            if (printWriter != null) {
                printWriter.close();
            }
        }


        // 2. 去掉括号内的文件名和行号,使同一错误得到相同的文件名
        String change = exStr.replaceAll("\\([^\\(]*\\)","");
        // 3. md5加密
        String crashTxtName = MD5.getStringMD5(change);
        // 4. 文件名为空则不保存
        if (TextUtils.isEmpty(crashTxtName)) {
            return;
        }

        BufferedWriter writer = null;
        // 描述：获取当前时间
        String time = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss").format(new Date());
        try {
            // Stays 1 for a first occurrence, or becomes the stored count plus one when an earlier
            // file is read.
            int count = 1;
            // A repeat of the same stripped stack text produces the same hash, so it resolves to
            // the earlier file's name.
            File logFile = new File(StorageUtil.getWritePath(crashTxtName + ".crashlog", StorageType.TYPE_LOG));

            // 获取错误文件的上级目录
            File parent = logFile.getParentFile();
            // 描述：如果目录不存在,则创建目录
            if (!parent.exists()) {
                // 描述：创建目录
                parent.mkdirs();
            }

            // 日志大小,日志消息
            // 第一行：该错误出现次数
            // 第二行：错误时间
            // 第三行：错误号
            // 第四行：以下是错误堆栈信息

            // 读取原文件中的错误次数后删除原文件
            if (logFile.exists()) {
                LineNumberReader rf = null;
                try {
                    rf = new LineNumberReader(new FileReader(logFile));
                    String first_line = rf.readLine();
                    // Expects a first line like "count:3", which gives count 4. A first line
                    // without that prefix leaves count at 1. An empty file makes readLine return
                    // null; the exception that follows is caught and count stays 1, and a
                    // non-numeric value is handled the same way.
                    if (first_line.startsWith("count")){        // 第一行：该错误出现次数
                        int index = first_line.indexOf(":");
                        if (index != -1) {
                            String countStr = first_line.substring(index + 1);
                            if (null != countStr) {
                                count = Integer.parseInt(countStr.trim()) + 1;      // 先加一
                            }
                        }
                    }
                }  catch (Exception re) {
                    re.printStackTrace();
                }  finally {
                    if (rf != null) {
                        try {
                            rf.close();
                        }  catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs even when reading failed, so the old contents are replaced by a fresh file
                // starting from the count worked out above.
                logFile.delete();
            }

            // 描述：创建文件
            logFile.createNewFile();

            // 追加进文本
            writer = new BufferedWriter(new FileWriter(logFile, true));
            // 对错误文件操作
            String crashText = CrashSnapshot.snapshot(context, isMainExc,time,exStr,count);
            // The writer opens in append mode, but the file was just recreated empty, so this
            // snapshot text becomes the whole file.
            writer.append(crashText);
            writer.flush();
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
