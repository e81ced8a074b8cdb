/*
 * Implements Toggleable by passing enable and disable on to the view's drmListener; both calls do
 * nothing while it is unset.
 */
package com.letv.tv.player.core.mediaplayer;

import com.letv.tv.player.core.listener.Toggleable;

final class ControllerForwarder2 implements Toggleable {

    final BaseLetvPlayView view;

    ControllerForwarder2(BaseLetvPlayView baseLetvPlayView) {
        view = baseLetvPlayView;
    }

    @Override
    public final void enable() {
        if (view.drmListener != null) {
            view.drmListener.enable();
        }
    }

    @Override
    public final void disable() {
        if (view.drmListener != null) {
            view.drmListener.disable();
        }
    }
}
