/*
 * Keeps a text cache as one file per sender and receiver pair, named sendStr_receiveStr, in a
 * ytonimCache folder under the app's internal files directory. writeContent joins lines with
 * newlines and either overwrites the file or appends to it. readContent returns the file's lines
 * as a list. writeClear empties the internal file and deletes a file of the same name on external
 * storage. All three methods are static synchronized, so they share the class lock and never
 * overlap within one process.
 */
package com.netease.nim.uikit.business.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/***
 * 推送信息文件操作类
 */
public class YtoPushCacheUtil {

    /**
     * 缓存内容条数
     */
    public static final int maxContent = 100;

    /**
     * 缓存文件 目录
     */
    public static final String dirCache = "ytonimCache";

    //写数据
    synchronized public static void writeContent(Context context, String sendStr, String receiveStr, ArrayList<String> contentData, boolean appendStr) {

        // A null context ends the call silently, because the folder path comes from
        // context.getFilesDir().
        if (context == null) {
            return;
        }

        String fileDir = context.getFilesDir().getAbsolutePath() + "/" + dirCache;
        File destDir = new File(fileDir);
        // mkdir creates only the last folder, which is enough because getFilesDir returns an
        // existing directory.
        if (!destDir.exists()) {
            destDir.mkdir();
        }

        // For example, sendStr "a" and receiveStr "b" give <filesDir>/ytonimCache/a_b. A null part
        // becomes the text "null" in the name.
        String fileName = context.getFilesDir().getAbsolutePath() + "/" + dirCache + "/" + sendStr + "_" + receiveStr;
        File file = new File(fileName);

        if (!file.exists()) {
            try {
                destDir.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With null or empty data the file is neither written nor truncated, even when appendStr
        // is false.
        if (contentData == null || contentData.size() == 0) {
            return;
        }

        // When appending, a leading newline separates the new block from the file's last line,
        // since blocks are written without a trailing newline.
        String sContent = "";//""或者"\n"
        if (appendStr) {
            sContent = "\n";
        }

        // For example, ["x","y"] gives "x\ny" when appendStr is false and "\nx\ny" when it is
        // true.
        for (int i = 0; i < contentData.size(); i++) {
            if (i != contentData.size() - 1) {
                sContent = sContent + contentData.get(i) + "\n";
            } else {
                sContent = sContent + contentData.get(i);
            }
        }

        FileWriter os = null;
        try {
            // The second argument selects append mode. False truncates the file before writing.
            os = new FileWriter(fileName, appendStr);
            os.write(sContent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    //读数据
    synchronized public static ArrayList<String> readContent(Context context, String sendStr, String receiveStr) {

        // Returns null when context is null, when the file does not exist, or when reading throws.
        // An existing empty file gives an empty list.
        if (context == null) {
            return null;
        }

        String fileDir = context.getFilesDir().getAbsolutePath() + "/" + dirCache;
        File destDir = new File(fileDir);
        if (!destDir.exists()) {
            destDir.mkdir();
        }

        String fileName = context.getFilesDir().getAbsolutePath() + "/" + dirCache + "/" + sendStr + "_" + receiveStr;

        File file = new File(fileName);

        if (!file.exists()) {
            return null;
        }

        ArrayList<String> arrayIndex = new ArrayList<>();

        File logFile = new File(fileName);

        try {
            InputStream instream = new BufferedInputStream(new FileInputStream(logFile));

            InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
            BufferedReader buffreader = new BufferedReader(inputreader);
            String line = "";
            int considerCount = 0;
            while ((line = buffreader.readLine()) != null) {
                // Inserting at index considerCount is the same as appending, so lines keep their
                // file order.
                arrayIndex.add(considerCount, line);
                considerCount += 1;
            }
            buffreader.close();
            instream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return arrayIndex;
    }

    //清除数据
    synchronized public static void writeClear(Context context, String sendStr, String receiveStr) {
        String sdCardDir = null;

        // Does nothing at all when external storage is not mounted, including leaving the internal
        // file untouched.
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());//判断sd卡是否存在
        if (!sdCardExist) {
            return;
        }

        ArrayList<String> contentDtr = new ArrayList<>();

        // A single empty string with append off produces an empty sContent, so this write empties
        // the internal cache file.
        ArrayList<String> arrayIndex = new ArrayList<>();
        arrayIndex.add("");
        YtoPushCacheUtil.writeContent(context, sendStr, receiveStr, arrayIndex, false);

        // This path is on external storage, separate from the internal file just emptied above.
        sdCardDir = Environment.getExternalStorageDirectory().getPath() + "/" + dirCache;
        String fileName = sdCardDir + "/" + sendStr + "_" + receiveStr;

        File file1 = new File(fileName);
        if (file1.exists()) {
            //判断文件是否存在，存在则删除
            file1.delete();
        }

    }


}
