/*
 * Decides when logs are backed up and uploaded. start runs a scheduler thread that first checks
 * server availability and uploads any crash files. Seven seconds later it resends zips left over
 * from earlier backups and runs checkUpload. checkUpload is rate-limited through lastCheckTime,
 * and it asks UploadManager for a backup when the log directory is too large or a backup zip is
 * too old.
 */
package cn.net.talnelin.ylog.upload;

import cn.net.talnelin.ylog.util.FileUtils;
import cn.net.talnelin.ylog.util.LogFiles;
import cn.net.talnelin.ylog.util.LogPaths;
import cn.net.talnelin.ylog.util.TextUtils2;
import cn.net.talnelin.ylog.util.YLogger;
import cn.net.talnelin.ylog.util.ZipUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class UploadScheduler {

    /**
     * Time of the last check that passed the rate limit. It starts at zero, so the first check
     * given the current time always runs.
     */
    private long lastCheckTime;

    private boolean isOverSizeLimit(long maxSize) {
        String dir = LogPaths.getYlogDir();
        if (TextUtils2.isEmpty(dir)) {
            // A missing log directory counts as being under the limit.
            return false;
        }
        long size = (long) FileUtils.getFileSize(dir, 1);
        return size > maxSize;
    }

    private boolean isCheckedRecently(long time) {
        // 1,601,000 ms is about 26.7 minutes; a call within that span of the last accepted check
        // is skipped.
        return time - lastCheckTime < 1601000L;
    }

    private boolean hasOldFiles(float days) {
        for (File file : LogFiles.listBackupZipFiles()) {
            long lastModified = file.lastModified();
            // Example: days = 0.1 gives 0.1 × 86,400,000 = 8,640,000 ms, so a zip last modified
            // more than 2.4 hours ago counts as old; the first such file is enough.
            if (System.currentTimeMillis() - lastModified > Math.round(days * 24 * 60 * 60 * 1000f)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 如果日志大于100M，需要清理和备份
     *
     * @param time
     */
    public void checkUpload(long time) {
        //条件判断
        boolean recently = isCheckedRecently(time);
        //在时间控制范围之内---直接返回
        if (recently) {
            return;
        }
        // Recorded before the checks, so a check that triggers nothing still restarts the waiting
        // span.
        lastCheckTime = time;
        // 100 × 1024 × 1024 = 104,857,600 is the limit; when the size exceeds it, a backup starts
        // and the age check is skipped.
        boolean overSize = isOverSizeLimit(100 * 1024 * 1024L);
        if (overSize) {
            UploadManager.getInstance().backupLogs(null);
            return;
        }
        //日志文件超过0.1天
        boolean hasOldFiles = hasOldFiles(0.1f);
        if (hasOldFiles) {
            UploadManager.getInstance().backupLogs(null);
        }
    }

    /**
     * 启动上传检查
     */
    public void start() {
        // Each call to start makes a new executor, whose tasks run on a thread named upload_check.
        ScheduledExecutorService scheduledExecutor = new ScheduledThreadPoolExecutor(0,
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r);
                        thread.setName("upload_check");
                        return thread;
                    }
                });
        //首先直接地上传之前的崩溃日志
        scheduledExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //检查是否可用
                ServerCheck.check();
                // ServerCheck runs first on this thread, so the backup that checkUpload may start
                // later sees the updated flag.
                uploadCrashLogs();
            }
        });
        scheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                uploadPendingLogs();
                checkUpload(System.currentTimeMillis());
            }
        }, 7, TimeUnit.SECONDS);
    }


    /**
     * 上传崩溃日志
     */
    public void uploadCrashLogs() {
        File[] crashDir = LogFiles.listFilesIn(LogPaths.getTmpCrashDir());
        if (crashDir.length < 1) {
            return;
        }
        YLogger.debug("files.size=: " + crashDir.length);
        List<File> files = Arrays.asList(crashDir);
        final String path = LogPaths.getTmpCrashZipDir() + File.separatorChar + "crash.zip";
        // All crash files go into one crash.zip, and zipping counts as successful only if that
        // file exists afterwards.
        ZipUtils.zip(files, path);
        final File zipFile = new File(path);
        if (!zipFile.exists()) {
            System.err.println("crash 文件压缩失败！！");
            return;
        }
        YLogger.debug("crash.zip路径: " + path);
        // The upload runs on this calling thread. On success the crash directory and the zip are
        // deleted; on error both stay and are sent again on a later start.
        UploadManager.getInstance().uploadFile(zipFile, new Callback2<String, String>() {
            @Override
            public void onSuccess(String data) {
                //删除崩溃文件
                FileUtils.deleteDir(new File(LogPaths.getTmpCrashDir()));
                //删除压缩文件
                zipFile.delete();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 上传备份的日志文件
     */
    public void uploadPendingLogs() {
        File[] zipDir = LogFiles.listFilesIn(LogPaths.getBackupZipDir());
        if (zipDir.length < 1) {
            return;
        }
        //否则需要使用新的线程来进行发送的操作
        final File[] files = zipDir;
        // Queued on UploadManager's single executor, so these uploads never overlap with backup
        // uploads.
        UploadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //遍历所有文件
                for (File file : files) {
                    //同步模式发送日志文件
                    UploadManager.getInstance().uploadFile(file, new Callback2<String, String>() {
                        @Override
                        public void onSuccess(String data) {
                            //只有发送成功才需要删除
                            file.delete();
                        }

                        @Override
                        public void onError(String msg) {
                        }
                    });
                }
            }
        });
    }
}
