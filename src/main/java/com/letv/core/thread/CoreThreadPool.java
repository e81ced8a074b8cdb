/*
 * Lazily creates one shared executor that has one core thread, a ceiling of two threads and an
 * unbounded queue. execute submits work to it, and shutdown stops it and discards it.
 */
package com.letv.core.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CoreThreadPool {

    private static ThreadPoolExecutor executor;

    /**
     * 停止线程池
     */
    public static synchronized void shutdown() {
        if (executor != null) {
            executor.shutdown();
            // Clearing the field lets the next execute build a fresh pool; tasks already queued on
            // the old pool still run.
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
            synchronized (CoreThreadPool.class) {
                if (executor == null) {
                    // ThreadPoolExecutor adds threads beyond the core one only when the queue is
                    // full, and this unbounded queue does not fill in practice, so tasks run one
                    // at a time in submission order.
                    executor = new ThreadPoolExecutor(1/* corePoolSize */,
                            2/* maximumPoolSize */,
                            3/* keepAliveTime */,
                            TimeUnit.SECONDS/* timeunit */, new LinkedBlockingQueue<Runnable>()
                    /* workQueue */);
                }
            }
        }
        return executor;
    }
}
