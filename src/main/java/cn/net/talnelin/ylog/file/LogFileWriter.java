/*
 * Wraps one append-mode text file. open() creates missing parent directories and the file, then
 * attaches a buffered writer; append() writes one line and flushes it at once; close() releases
 * both streams. onOpened is a hook called only when open() created the file, which subclasses can
 * use to write a header. filePath survives close(), so getFilePath() reports the last opened path.
 */
package cn.net.talnelin.ylog.file;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * describe: 文件写入器
 *
 * ============================================
 */
public class LogFileWriter {

    private BufferedWriter writer;
    private FileWriter fileWriter;
    private File file;
    private String filePath;


    // 新建文件并打开后回调
    public void onOpened(File file) {

    }

    // 向磁盘文件中写入内容
    public void append(String line) {
        // Flushing each line puts it on disk right away. Any failure, including an append while
        // closed, is logged and the line is lost.
        try {
            writer.write(line);
            writer.newLine();
            writer.flush();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "append log failed: " + e.getMessage());
        }
    }

    /**
     * Closing the BufferedWriter also closes fileWriter, so the second close has no further
     * effect. Null fields are skipped, so this can run before any open.
     */
    public void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (fileWriter != null) {
            try {
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        fileWriter = null;
        writer = null;
        file = null;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * False after close(), and also when the file was deleted from disk while open.
     */
    public boolean isOpen() {
        return writer != null && file.exists();
    }

    // 创建磁盘文件
    public boolean open(File file) {
        file.getName();
        this.file = file;
        this.filePath = file.getAbsolutePath();
        boolean isNewFile = false;
        // 文件不存在创建文件
        if (!this.file.exists()) {
            try {
                File parent = this.file.getParentFile();
                // 新建文件不存在父亲文件夹，则创建文件和父亲文件夹
                if (!parent.exists() && !parent.mkdirs()) {
                    return false;
                }
                this.file.createNewFile();
                isNewFile = true;
            } catch (Exception e) {
                e.printStackTrace();
                close();
                return false;
            }
        }

        // 文件存在，或者上面创建成功了
        try {
            // true opens in append mode, so reopening an existing file keeps its earlier lines.
            fileWriter = new FileWriter(this.file, true);
            writer = new BufferedWriter(fileWriter);
            if (isNewFile) {
                onOpened(this.file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            close();
            return false;
        }
        return true;
    }
}
