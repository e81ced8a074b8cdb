package com.letv.core.util;

import com.letv.core.thread.SingleThreadHandler;

public final class ThreadUtils {

    /**
     * 在另外一个线程中执行代码
     */
    public static void runOnNewThread(final Runnable runnable) {
        // Starts a fresh thread on every call, with no pooling.
        new Thread(runnable).start();
    }

    /**
     * 在一个后台的线程中执行
     */
    public static void runOnBackground(final Runnable runnable) {
        AppContext.getContext();
        // Queued on the shared SingleThreadHandler rather than on a new thread.
        SingleThreadHandler.getInstance().enqueue(runnable);
    }
}
