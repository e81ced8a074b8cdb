/*
 * Same lazy pattern as CoreThreadPool, but with three core threads, a ceiling of five, a
 * three-second keep-alive and an unbounded queue.
 */
package com.letv.core.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IoThreadPool {

    private static ThreadPoolExecutor executor;

    /**
     * 停止
     */
    public static synchronized void shutdown() {
        if (executor != null) {
            executor.shutdown();
            // Nulling the field makes the next execute create a new pool instead of submitting to
            // the stopped one, which would reject the task.
            executor = null;
        }
    }

    /**
     * 执行线程
     *
     * @param runnable 传入的Runnable
     */
    public static synchronized void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    private static ThreadPoolExecutor getExecutor() {

        if (executor == null) {
            synchronized (IoThreadPool.class) {
                if (executor == null) {
                    // With the unbounded queue no more than three threads start; a fourth
                    // concurrent task waits until one of the three is free.
                    executor = new ThreadPoolExecutor(3, 5, 3, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return executor;
    }

}
