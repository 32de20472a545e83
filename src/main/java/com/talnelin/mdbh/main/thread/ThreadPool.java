/*
 * Process-wide facade over two static executors that are built once when the class loads. The
 * general pool takes one-off tasks through execute and submit, and the scheduled pool runs
 * fixed-rate jobs timed in milliseconds. Because the executors are static, every caller shares
 * them whatever instance getInstance returns. onDestroy and onScheduledDestroy stop them for good,
 * and nothing recreates either pool.
 */
package com.talnelin.mdbh.main.thread;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPool {

    private static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    private static final ScheduledExecutorService ScheduledTHREAD_POOL_EXECUTOR;
    private static final int CORE_POOL_SIZE = 2;
    private static final int MAXIMUM_POOL_SIZE = 2;

    private ThreadPool() {
    }

    private static class Inner {
        private static final ThreadPool INSTANCE = new ThreadPool();
    }

    public static ThreadPool getInstance() {
        return Inner.INSTANCE;
    }


    /**
     * 执行任务
     */
    public void execute(Runnable runnable) {

        THREAD_POOL_EXECUTOR.execute(runnable);

    }

    /**
     * 每隔多久执行
     * @param runnable 任务
     * @param initDelay 第一次延迟时间
     * @param mills 后续每次调用时间间隔
     */
    public void executeFixedRate(Runnable runnable, long initDelay, long mills) {
        // After onScheduledDestroy this guard skips scheduling, so the task silently never runs
        // instead of being rejected with an exception.
        if (!ScheduledTHREAD_POOL_EXECUTOR.isShutdown()) {
            ScheduledTHREAD_POOL_EXECUTOR.scheduleAtFixedRate(runnable, initDelay, mills, TimeUnit.MILLISECONDS);
        }
    }

    public boolean isScheduledShutdown() {
        return ScheduledTHREAD_POOL_EXECUTOR.isShutdown();
    }


    /**
     * 释放线程池
     */
    public void onDestroy() {

        // shutdownNow interrupts running tasks and drops queued ones. Later execute calls are
        // discarded by the caller-runs policy, which does nothing once the pool is shut down.
        THREAD_POOL_EXECUTOR.shutdownNow();

    }

    /**
     * 释放调度线程池
     */
    public void onScheduledDestroy() {
        // shutdown lets a run already in progress finish, but by default it cancels the periodic
        // repetitions that were already scheduled.
        ScheduledTHREAD_POOL_EXECUTOR.shutdown();
    }

    /**
     * 返回调度线程池状态
     */
    public boolean onScheduledIsShutdown() {
        // Gives the same result as isScheduledShutdown.
        return ScheduledTHREAD_POOL_EXECUTOR.isShutdown();
    }


    /**
     * 提交任务
     */
    public Future<?> submit(Callable<?> task) {
        return THREAD_POOL_EXECUTOR.submit(task);
    }


    static {
        THREAD_POOL_EXECUTOR = ThreadPoolFactory.newThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                "YtoThreadPool");
        ScheduledTHREAD_POOL_EXECUTOR = ThreadPoolFactory.newScheduledThreadExecutor(
                CORE_POOL_SIZE,"YtoThreadPool");
    }
}
