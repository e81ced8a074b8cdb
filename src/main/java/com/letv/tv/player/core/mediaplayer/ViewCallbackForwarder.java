/*
 * Implements Notifier by passing onChanged to the view's seekListener and does nothing when it is
 * unset.
 */
package com.letv.tv.player.core.mediaplayer;

import com.letv.tv.player.core.listener.Notifier;

/**
 * 监听播放器的刷新，转发给视图设置的监听
 */
final class ViewCallbackForwarder implements Notifier {

    final BaseLetvPlayView view;

    ViewCallbackForwarder(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    @Override
    public final void onChanged() {
        if (view.seekListener != null) {
            view.seekListener.onChanged();
        }
    }
}
