/*
 * Implements PlaybackControl by forwarding start, stop and getPosition to the view's
 * trackListener. Each call does nothing when that listener is unset, and getPosition then returns
 * 0.
 */
package com.letv.tv.player.core.mediaplayer;

import com.letv.tv.player.core.listener.PlaybackControl;

/**
 * 监听播放线控器接口，用于跟踪播放控制线程
 */
final class ControllerForwarder implements PlaybackControl {

    final BaseLetvPlayView view;

    ControllerForwarder(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    @Override
    public final void start() {
        if (view.trackListener != null) {
            view.trackListener.start();
        }
    }

    @Override
    public final void stop() {
        if (view.trackListener != null) {
            view.trackListener.stop();
        }
    }

    @Override
    public final int getPosition() {
        return view.trackListener != null ? view.trackListener.getPosition() : 0;
    }
}
