/*
 * Implements SeekListener so that seekTo only reports a value: when the view has a data listener,
 * the percent goes to the view's handler as message 101.
 */
package com.letv.tv.player.core.mediaplayer;

import android.os.Message;

import com.letv.tv.player.core.listener.SeekListener;

/**
 * 进度跟踪，发送缓冲进度消息
 */
final class ProgressMessageSender implements SeekListener {

    final BaseLetvPlayView view;

    ProgressMessageSender(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    @Override
    public final void seekTo(int percent) {
        if (view.dataListener != null) {
            Message message = view.handler.obtainMessage();
            message.obj = percent;// 发送缓冲进程
            message.what = 101;
            view.handler.sendMessage(message);
        }
    }
}
