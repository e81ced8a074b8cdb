/*
 * Delivers player events to the listeners of a BaseLetvPlayView on the Handler's thread. Each
 * message code maps to one listener call, with its payload in obj, or in obj plus arg1. A missing
 * listener drops the message, and unknown codes are ignored.
 */
package com.letv.tv.player.core.mediaplayer;

import android.os.Handler;
import android.os.Message;

final class PlayViewHandler extends Handler {
    final BaseLetvPlayView playView;

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, so the
     * listener calls run on that thread.
     */
    PlayViewHandler(BaseLetvPlayView letvPlayView) {
        this.playView = letvPlayView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // Code 101 requires an Integer in obj; a different type fails the cast.
                int percent = ((Integer) msg.obj).intValue();
                if (this.playView.dataListener != null) {
                    this.playView.dataListener.seekTo(percent);
                    return;
                }
                return;
            case 102:
                if (this.playView.statusListener != null) {
                    this.playView.statusListener.onStop2();
                    return;
                }
                return;
            case 103:
                if (this.playView.statusListener != null) {
                    this.playView.statusListener.onStart2();
                    return;
                }
                return;
            case 104:
                // Code 104 carries its first value in obj as an Integer and the second in arg1.
                int what = ((Integer) msg.obj).intValue();
                int extra = msg.arg1;
                if (this.playView.statusListener != null) {
                    // An extra of 0 selects onProgress, so a 0 extra is never passed on to
                    // onError2.
                    if (extra == 0) {
                        this.playView.statusListener.onProgress(what);
                        return;
                    } else {
                        this.playView.statusListener.onError2(what, extra);
                        return;
                    }
                }
                return;
            case 106:
                // Code 106 requires a String in obj, which is passed to onUrl unchanged.
                String msgString = (String) msg.obj;
                if (this.playView.statusListener != null) {
                    this.playView.statusListener.onUrl(msgString);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
