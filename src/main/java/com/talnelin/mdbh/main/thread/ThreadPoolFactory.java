/*
 * Builds the app's executors and plain threads, naming each pool's threads through a
 * CusThreadFactory. getThreadName reads the version through MDBHApplication's instance, so that
 * instance must be available before any pool is created. The cached and fixed variants wrap the
 * Executors factories and then let idle core threads time out. newThreadPoolExecutor builds its
 * own executor with a bounded queue and caller-runs rejection.
 */
package com.talnelin.mdbh.main.thread;

import android.util.Log;

import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.util.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolFactory {
    private static String getSdkAndRemoteVersion() {
        return Utils.getAppVersionName(MDBHApplication.getInstance());
    }

    /**
     * Example: the name "YtoThreadPool" becomes "yto/sdk-<version>-YtoThreadPool", where the
     * version is the app's version name.
     */
    public static String getThreadName(String name) {
        return "yto/sdk-" + getSdkAndRemoteVersion() + "-" + name;
    }

    public static ExecutorService newCachedThreadPool(String name) {
        Log.i("ThreadPoolFactory", "newCachedThreadPool - " + name);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool(new CusThreadFactory(getThreadName(name)));
        executor.setKeepAliveTime(60, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ExecutorService newFixedThreadPool(int nThreads, String name) {
        Log.i("ThreadPoolFactory", "newFixedThreadPool - " + name);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(nThreads, new CusThreadFactory(getThreadName(name)));
        // With core timeout on, idle fixed-pool threads exit after 60 seconds and are started
        // again on demand, so an idle pool holds no threads.
        executor.setKeepAliveTime(60, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static ScheduledExecutorService newScheduledThreadExecutor(int corePoolSize, String name) {
        Log.i("ThreadPoolFactory", "newSingleThreadExecutor - " + name);
        // Core threads here never time out, because core timeout is not enabled on this executor.
        return Executors.newScheduledThreadPool(corePoolSize, new CusThreadFactory(getThreadName(name)));
    }

    public static ExecutorService newSingleThreadExecutor(String name) {
        Log.i("ThreadPoolFactory", "newSingleThreadExecutor - " + name);
        return Executors.newSingleThreadExecutor(new CusThreadFactory(getThreadName(name)));
    }


    public static ThreadPoolExecutor newThreadPoolExecutor(int corePoolSize, int maximumPoolSize, String name) {
        return newThreadPoolExecutor(corePoolSize, maximumPoolSize, name, true);
    }

    public static ThreadPoolExecutor newThreadPoolExecutor(int corePoolSize, int maximumPoolSize, String name, boolean allowCoreThreadTimeOut) {
        Log.i("ThreadPoolFactory", "newThreadPoolExecutor - " + name);
        // With core 2, max 2 and queue 128, the first two tasks start threads, the next 128 wait
        // in the queue, and the 131st runs on the caller's thread. A third thread is never created
        // because core equals max.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(128), new CusThreadFactory(getThreadName(name)), new ThreadPoolExecutor.CallerRunsPolicy());
        // Only true is forwarded; false keeps the executor default, which is no core timeout.
        if (allowCoreThreadTimeOut) {
            threadPoolExecutor.allowCoreThreadTimeOut(allowCoreThreadTimeOut);
        }

        return threadPoolExecutor;
    }

    public static Thread newTherad(Runnable runnable, String name) {
        // Plain thread built without CusThreadFactory, so its name gets no version prefix.
        return new Thread(runnable, name);
    }

    public static Thread newTherad(ThreadGroup group, Runnable target, String name, long stackSize) {
        // stackSize is only a hint that the VM may ignore.
        return new Thread(group, target, name, stackSize);
    }
}
