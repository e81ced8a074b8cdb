/*
 * Hands callers a lazily created pool of three core and five maximum threads directly, so callers
 * submit work themselves; shutdown stops the pool and forgets it.
 */
package com.letv.core.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskThreadPool {

    private static ThreadPoolExecutor executor;

    /**
     * 获取线程池
     *
     * @return executor 返回的ThreadPoolExecutor
     */
    public static ThreadPoolExecutor getExecutor() {
        // Creation happens under the class lock; with the unbounded queue at most three threads
        // run and further tasks wait.
        if (executor == null) {
            synchronized (TaskThreadPool.class) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(3, 5, 3, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>());
                }
            }
        }
        return executor;
    }

    /**
     * 停止线程
     */
    public static void shutdown() {
        if (executor != null) {
            executor.shutdown();
            // After this, getExecutor builds a new pool; anyone still holding the old reference
            // gets rejections.
            executor = null;
        }
    }
}
