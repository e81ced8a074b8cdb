/*
 * Implements PlayerListener by turning each callback into a message on the view's handler, but
 * only while the view has a status listener. Progress and errors are sent as 104, buffering start
 * as 103, stop as 102, pause as 105 and a URL as 106, and the handler receives them in order on
 * its own thread.
 */
package com.letv.tv.player.core.mediaplayer;

import android.os.Message;

import com.letv.tv.player.core.listener.PlayerListener;

/**
 * 监听播放器状态，用于view显示线控处理
 */
final class ViewMessageSender implements PlayerListener {

    final BaseLetvPlayView view;

    ViewMessageSender(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    @Override
    public final void onProgress(int bufferPercent) {
        if (view.statusListener != null) {
            Message message = view.handler.obtainMessage();
            message.obj = bufferPercent;
            message.what = 104;// 设置缓冲状态
            view.handler.sendMessage(message);
        }
    }

    @Override
    public final void onError2(int framework_err, int impl_err) {
        if (view.statusListener != null) {
            Message message = view.handler.obtainMessage();
            message.obj = framework_err;
            message.arg1 = impl_err;
            // Errors reuse what 104 from onProgress, with framework_err in obj and impl_err added
            // in arg1.
            message.what = 104;
            view.handler.sendMessage(message);
        }
    }

    @Override
    public final void onUrl(String url) {
        if (view.statusListener != null) {
            Message message = view.handler.obtainMessage();
            message.obj = url;
            message.what = 106;
            view.handler.sendMessage(message);
        }
    }

    @Override
    public final void onStart2() {
        if (view.statusListener != null) {
            // Buffering start carries no data, only what 103, and onStop2 pairs with it as 102.
            view.handler.sendEmptyMessage(103);
        }
    }

    @Override
    public final void onPause2() {
        if (view.statusListener != null) {
            view.handler.sendEmptyMessage(105);// 设置暂停
        }
    }

    @Override
    public final void onStop2() {
        if (view.statusListener != null) {
            view.handler.sendEmptyMessage(102);// 重置缓冲状态
        }
    }
}
