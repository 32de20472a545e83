/*
 * Builds thread pools whose threads come from NamedThreadFactory, prefixed with the module's
 * abconfig key from AppContext.
 */
package cn.net.talnelin.yto_net.c;

import cn.net.talnelin.yto_net.f.AppContext;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    public static Thread createThread(ThreadGroup threadGroup, Runnable runnable, String name, long stack) {
        return new Thread(threadGroup, runnable, name, stack);
    }

    public static ThreadPoolExecutor newThreadPool(int corePoolSize, int maxiMumPoolSize, String module, boolean allowCoreThreadTimeOut) {
        // Idle threads above the core count end after 60 seconds. Tasks wait in a queue of up to
        // 128. Once the queue is full, extra threads start, up to the maximum. When both are full,
        // the submitting thread runs the task itself.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                corePoolSize,
                maxiMumPoolSize,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128),
                new NamedThreadFactory(AppContext.getAbConfigKey(module)),
                new ThreadPoolExecutor.CallerRunsPolicy());
        if (allowCoreThreadTimeOut) {
            threadPoolExecutor.allowCoreThreadTimeOut(allowCoreThreadTimeOut);
        }
        return threadPoolExecutor;
    }
}
