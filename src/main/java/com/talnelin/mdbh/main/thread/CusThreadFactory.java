/*
 * Names each new thread as the given prefix plus a running number, so the prefix io gives io-1,
 * io-2 and onward. The atomic counter keeps the numbers distinct across concurrent calls.
 */
package com.talnelin.mdbh.main.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池的线程工厂：线程名为池名（ThreadPoolFactory.getThreadName）加序号
 */
public class CusThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final String name;

    public CusThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name + "-" + threadCounter.getAndIncrement());
    }
}
