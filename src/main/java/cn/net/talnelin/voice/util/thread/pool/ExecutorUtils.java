/*
 * Builds threads and bounded thread pools whose worker names start with a common SDK prefix.
 */
package cn.net.talnelin.voice.util.thread.pool;

import cn.net.talnelin.voice.util.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorUtils {

    public static String prefixThreadName(String name){
        return "acme/sdk-voice-" + name;
    }

    public static Thread newThread(ThreadGroup group, Runnable runnable, String threadName, long stackSize) {
        return new Thread(group, runnable, threadName, stackSize);
    }

    public static ThreadPoolExecutor createFixedPool(int coreSize, int maxSize, String namePattern) {
        return createPool(coreSize, maxSize, namePattern, true);
    }

    /**
     * Keep-alive is 60 seconds and the queue holds 128 tasks; when the queue is full and maxSize
     * threads are running, CallerRunsPolicy executes the task on the submitting thread. With
     * timeout true, idle core threads also end after 60 seconds.
     */
    public static ThreadPoolExecutor createPool(int coreSize, int maxSize, String namePattern, boolean timeout) {
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(coreSize,
            maxSize,
            60L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(128),
            new NamedThreadFactory(prefixThreadName(namePattern)),
            new ThreadPoolExecutor.CallerRunsPolicy());
        if (timeout) {
            poolExecutor.allowCoreThreadTimeOut(timeout);
        }
        return poolExecutor;
    }


}
