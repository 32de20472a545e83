/*
 * Coordinates log uploads through a singleton that owns one background executor. uploadFile and
 * uploadFileWithParams run an UploadTask directly on the caller's thread. backupLogsWithParams
 * instead queues work that cleans files, waits for the log task, moves log files to backup, zips
 * them and uploads the zip. UploadScheduler shares the same executor, so all queued uploads run
 * one after another.
 */
package cn.net.talnelin.ylog.upload;

import cn.net.talnelin.ylog.LogHelper2;
import cn.net.talnelin.ylog.file.FileCleaner;
import cn.net.talnelin.ylog.task.LogTaskCallback;
import cn.net.talnelin.ylog.util.LogFiles;
import cn.net.talnelin.ylog.util.YLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadManager {

    private final ExecutorService executor;


    private ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("log_sending");
            return thread;
        }
    };

    private UploadManager() {
        // With no core threads, at most one thread and an unbounded queue, tasks run strictly one
        // at a time; the thread ends once the queue is empty and is recreated on the next execute.
        executor = new ThreadPoolExecutor(0, 1,
                0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory) {
            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                if (t != null) {
                    System.err.println("任务执行抛出异常了，需要记录下来任务的异常信息");
                }
            }
        };
    }

    public static UploadManager getInstance() {
        return Holder.INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void uploadFile(File file, Callback2<String, String> callback) {
        YLogger.verbose("上传文件路径：" + file.getPath());
        uploadFileWithParams(file, null, callback);
    }

    public void uploadFileWithParams(File file, Map<String, String> params, Callback2<String, String> callback) {
        UploadTask task = new UploadTask(params, new UploadTask.UploadTarget(file), callback);
        // Runs synchronously, so the callback has already fired by the time this returns.
        task.run();
    }

    public void backupLogs(Callback2<String, String> callback) {
        backupLogsWithParams(null, callback);
    }

    public void backupLogsWithParams(Map<String, String> params, Callback2<String, String> callback) {
        if (null == params) {
            params = new LinkedHashMap<>(1);
        }
        // If the last server check reported the server unavailable, nothing is backed up and the
        // callback is never called.
        if (!ServerCheck.isAvailable()) {
            return;
        }
        final Map<String, String> callParams = params;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                new FileCleaner().clean();

                final List<File> list = new ArrayList<>();
                try {
                    final Object lock = new Object();
                    // This thread holds lock from before logTask until wait releases it. A
                    // callback on another thread therefore can't enter its synchronized block and
                    // notify until this thread is waiting.
                    synchronized (lock) {
                        LogHelper2.logTask(new LogTaskCallback() {
                            @Override
                            public void onComplete() {
                                long t = System.currentTimeMillis();
                                list.addAll(LogFiles.moveFilesToBackup());
                                YLogger.debug("备份日志文件耗时:" + (System.currentTimeMillis() - t));
                                synchronized (lock) {
                                    lock.notify();
                                }
                            }
                        });
                        lock.wait();
                    }
                    YLogger.debug("备份日志完毕：" + System.currentTimeMillis());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // An empty list, for example after an interrupt, ends the run without calling the
                // callback.
                if (list.isEmpty()) {
                    return;
                }
                //压缩为zip
                final File file = LogFiles.zipFiles(list);
                if (file == null) {
                    YLogger.error("zip文件不能为空！！！");
                    return;
                }
                // Temporary backups are cleared only after a zip was produced, so they remain if
                // zipping fails.
                LogFiles.clearTmpBackup();
                uploadFileWithParams(file, callParams, new Callback2<String, String>() {
                    @Override
                    public void onSuccess(String data) {
                        YLogger.debug(data);
                        // The zip is deleted only after a successful upload; after an error it
                        // stays on disk.
                        file.delete();
                        if (null != callback) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        YLogger.debug(message);
                        if (null != callback) {
                            callback.onError(message);
                        }
                    }
                });
            }
        });
    }

    private static class Holder {
        private static final UploadManager INSTANCE = new UploadManager();
    }
}
