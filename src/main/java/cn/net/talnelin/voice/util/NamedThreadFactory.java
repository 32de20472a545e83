/*
 * Creates non-daemon, normal-priority threads whose names combine a prefix, a per-factory pool
 * number and a per-thread counter.
 */
package cn.net.talnelin.voice.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import cn.net.talnelin.voice.util.thread.pool.ExecutorUtils;

public class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by all factories, so each new factory takes the next pool number, e.g. prefix "p"
     * used twice gives "p1-thread-" then "p2-thread-".
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        SecurityManager securityManager = System.getSecurityManager();
        this.group = (securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = namePrefix + poolNumber.getAndIncrement() + "-thread-" ;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = ExecutorUtils.newThread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(),  0L);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        // Priority 5 is Thread.NORM_PRIORITY; resetting it and the daemon flag overrides values
        // inherited from the creating thread.
        if (t.getPriority() != 5) {
            t.setPriority(5);
        }
        return t;
    }
}
