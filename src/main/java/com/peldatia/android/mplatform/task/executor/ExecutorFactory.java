package com.peldatia.android.mplatform.task.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Single worker threads with a bounded queue: one drops new tasks when full (flushes), the other drops the
 * oldest (events).
 */
public class ExecutorFactory {
    private static final int QUEUE_SIZE = 100;

    public static ThreadPoolExecutor newDiscardExecutor() {
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(QUEUE_SIZE),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    public static ThreadPoolExecutor newDiscardOldestExecutor() {
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(QUEUE_SIZE),
                new ThreadPoolExecutor.DiscardOldestPolicy());
    }
}
