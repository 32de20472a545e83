/*
 * Lazily created singleton that hands tasks to one static pool of two threads.
 */
package cn.net.talnelin.voice.util;

import java.util.concurrent.ThreadPoolExecutor;

import cn.net.talnelin.voice.util.thread.pool.ExecutorUtils;

public class TaskExecutor {

    /**
     * Once both threads are busy and 128 tasks are queued, further tasks run on the submitting
     * thread; idle threads stop after 60 seconds.
     */
    private static final  ThreadPoolExecutor executor = ExecutorUtils.createFixedPool(2, 2, "AcmeVoiceThreadPool");

    private static class Holder {
        private static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    public static TaskExecutor getInstance() {
        return Holder.INSTANCE;
    }


    public void execute(Runnable runnable){
        executor.execute(runnable);
    }


    private TaskExecutor(){

    }


}
