/*
 * Runs WallClock's timer on its background looper and handles two message codes. One is a tick
 * that advances the clock and posts itself again; the other is a sync that requests the server
 * time and posts itself again every 30 minutes.
 */
package com.letv.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class TickHandler extends Handler {

    final WallClock wallClock;

    public TickHandler(WallClock wallClock, Looper looper) {
        super(looper);
        this.wallClock = wallClock;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case android.R.attr.action: {
            // 更新当前时间
            long delta = (Long) msg.obj;
            // The clock advances by the delta carried in the message, not by measured elapsed
            // time; the next server sync resets it.
            wallClock.currentTime += delta;
            // 下一个消息
            Message msgUpdate = WallClock.handler.obtainMessage(android.R.attr.action);
            msgUpdate.obj = delta;
            // Clearing pending ticks before posting keeps a single tick chain running, even after
            // WallTimeCallback starts a new one.
            WallClock.handler.removeMessages(android.R.attr.action);
            WallClock.handler.sendMessageDelayed(msgUpdate, delta);

            WallClock.calendar.setTimeInMillis(wallClock.currentTime);
            int minute = WallClock.calendar.get(Calendar.MINUTE);
            int second = WallClock.calendar.get(Calendar.SECOND);
            // The window runs from xx:59:30 to xx:00:30, so 10:59:45 and 11:00:10 fall inside
            // while 11:00:31 does not.
            if ((minute == 59 && second >= 30 && second <= 59) || (minute == 0 && second <= 30)) {// 整点前后半分钟内
                for (ClockListener l : wallClock.listeners) {
                    if (l != null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        @SuppressWarnings("unused")
                        String dateTime = sdf.format(wallClock.currentTime);
                    }
                }
            } else {
                for (ClockListener l : wallClock.listeners) {
                }
            }
            break;
        }
        case android.R.attr.data: {// 做校时工作
            // 请求服务器获取当前时间
            wallClock.wallTimeRequest.execute(new com.letv.core.http.request.CommonParams(), false);
            // 30 * 60 * 1000 = 1,800,000 ms, so the sync repeats every half hour for as long as
            // the looper runs.
            WallClock.handler.sendEmptyMessageDelayed(android.R.attr.data, 30 * 60 * 1000);
            break;
        }
        default: {
            Object obj = msg.obj;
            break;
        }
        }
    }
}
