/*
 * Receives the wall-time reply and seeds WallClock.currentTime, from the server on success or from
 * the device clock otherwise, then restarts the tick chain with a one-second step.
 */
package com.letv.core.util;

import android.os.Message;

import com.letv.core.http.simple.CommonResponse;

final class WallTimeCallback implements com.letv.coresdk.task.ResponseCallback {

    final WallClock wallClock;

    WallTimeCallback(WallClock wallClock) {
        this.wallClock = wallClock;
    }

    @Override
    public final void callback(int code, String dialogMsg, String msg, Object data) {
        // Success needs code 0 and a non-null payload, which is expected to be a CommonResponse
        // carrying epoch milliseconds as a Long.
        if (code == 0 && data != null) {
            com.letv.core.http.simple.CommonResponse<Long> response = (CommonResponse) data;
            long currentTime = (Long) response.getData();
            wallClock.currentTime = currentTime;

            // 发送一个1000毫秒的更新
            Message msgUpdate = WallClock.handler.obtainMessage(android.R.attr.action);
            msgUpdate.obj = 1000l;
            WallClock.handler.removeMessages(android.R.attr.action);
            // The tick runs at once and adds its 1000 ms immediately, so a server time of
            // 1,000,000 becomes 1,001,000 and then grows by 1000 each second.
            WallClock.handler.sendMessage(msgUpdate);
        } else {
            WallClock.currentTime = System.currentTimeMillis();// 如果请求失败，用本地的当前时间作为基准
            // 发送一个1000毫秒的更新
            Message msgUpdate = WallClock.handler.obtainMessage(android.R.attr.action);
            msgUpdate.obj = 1000l;
            WallClock.handler.removeMessages(android.R.attr.action);
            WallClock.handler.sendMessage(msgUpdate);
        }
    }
}
