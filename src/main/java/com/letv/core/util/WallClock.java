/*
 * Keeps an app-wide time that follows the server. The eagerly built instance starts a timer thread
 * and posts a sync; TickHandler sends the time request, and WallTimeCallback stores the answer and
 * starts one-second ticks. TickHandler then keeps adding to currentTime and syncs again every 30
 * minutes. Until the first answer arrives, callers get the device time.
 */
package com.letv.core.util;

import android.os.HandlerThread;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * 用于校时和时钟，在整点前后半分钟内遍历监听者
 */
public class WallClock {

    /**
     * 保存监听者
     */
    static Vector<ClockListener> listeners = new Vector<ClockListener>();

    /**
     * 当前时间
     */
    static volatile long currentTime = 0l;

    /**
     * Get current time
     */
    public static long getCurrentTime() {
        long now = currentTime;
        // Zero means no sync has finished yet, so the device clock is used instead.
        if (now == 0) now = new Date().getTime();
        return now;
    }

    static TickHandler handler = null;
    private static HandlerThread timerThread;

    static Calendar calendar = Calendar.getInstance();
    com.letv.core.time.WallTimeRequest wallTimeRequest;
    private com.letv.coresdk.task.ResponseCallback callbackListener;

    private WallClock() {
        // Double-checked locking on the class ensures there is one timer thread and one handler;
        // getLooper waits for the thread's looper, so the handler processes its messages on that
        // thread.
        if (handler == null) {
            synchronized (WallClock.class) {
                if (handler == null) {
                    if (timerThread == null) {
                        timerThread = new HandlerThread("timer");
                        timerThread.start();
                    }
                    handler = new TickHandler(this, timerThread.getLooper());
                }
            }
        }
        callbackListener = new WallTimeCallback(this);
        wallTimeRequest = new com.letv.core.time.WallTimeRequest(AppContext.getContext(), callbackListener);
        // Starts the first server sync straight away.
        handler.sendEmptyMessage(android.R.attr.data);
    }

    /**
     * Created eagerly at class load, which starts the timer thread and the first sync.
     */
    private static WallClock instance = new WallClock();

}
