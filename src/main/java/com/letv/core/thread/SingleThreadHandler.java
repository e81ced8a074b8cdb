/*
 * Process-wide handler bound to a daemon background thread that is created on the first
 * getInstance call. enqueue replaces any still-pending task with the new one, so only the latest
 * submission is certain to run. A task that is already running is not interrupted.
 */
package com.letv.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public final class SingleThreadHandler extends Handler {

    // 内部Thread
    private static HandlerThread thread;

    // 内部单例
    private static SingleThreadHandler instance;

    private SingleThreadHandler(Looper looper) {
        super(looper);
    }

    /**
     * 获取对象
     *
     * @return SingleThreadHandler
     */
    public static synchronized SingleThreadHandler getInstance() {
        if (thread == null) {
            thread = new HandlerThread("GlobalSingleThread");
            thread.setDaemon(true);
            thread.start();
        }
        if (instance == null) {
            // getLooper blocks until the new thread has prepared its looper, so the handler binds
            // to a running loop.
            instance = new SingleThreadHandler(thread.getLooper());
        }

        return instance;
    }

    /**
     * 事件入队
     *
     * @param runnable Runnable
     */
    public void enqueue(Runnable runnable) {
        // Drops queued what-0 messages first; for example, enqueuing A and then B before the
        // thread reaches A runs only B.
        removeMessages(0);
        Message message = obtainMessage(0);
        message.obj = runnable;
        sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            // What code 1 runs the same way as 0 but is not cleared by enqueue; a message with a
            // null obj is ignored.
            case 1:
                Runnable r = (Runnable) msg.obj;
                if (r != null) {
                    r.run();
                }
                break;
        }
    }
}
