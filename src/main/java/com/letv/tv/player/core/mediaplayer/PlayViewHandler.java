package com.letv.tv.player.core.mediaplayer;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards player events to the view's listeners on the Looper of the thread that created this
 * handler. A listener that is null when the message is handled drops the event.
 */
final class PlayViewHandler extends Handler {
    final BaseLetvPlayView playView;

    PlayViewHandler(BaseLetvPlayView letvPlayView) {
        this.playView = letvPlayView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // obj must be an Integer for codes 101 and 104; any other type, or null, throws.
                int percent = ((Integer) msg.obj).intValue();
                if (this.playView.dataListener != null) {
                    this.playView.dataListener.onBufferUpdate(percent);
                    return;
                }
                return;
            case 102:
                if (this.playView.statusListener != null) {
                    this.playView.statusListener.onResume();
                    return;
                }
                return;
            case 103:
                if (this.playView.statusListener != null) {
                    this.playView.statusListener.onPause();
                    return;
                }
                return;
            case 104:
                int what = ((Integer) msg.obj).intValue();
                int extra = msg.arg1;
                if (this.playView.statusListener != null) {
                    // An extra of 0 selects the one-argument onInfo, so a 0 extra is never passed
                    // on.
                    if (extra == 0) {
                        this.playView.statusListener.onInfo(what);
                        return;
                    } else {
                        this.playView.statusListener.onInfo(what, extra);
                        return;
                    }
                }
                return;
            case 106:
                String msgString = (String) msg.obj;
                if (this.playView.statusListener != null) {
                    this.playView.statusListener.onMessage(msgString);
                    return;
                }
                return;
            // Codes not listed here, 105 included, are dropped.
            default:
                return;
        }
    }
}
