/*
 * Turns the player's MSG_ codes into listener calls on the Looper thread the player was created
 * on. It reads and sets the owner's package-private listener and buffering fields directly. Each
 * case does nothing further when its listener is null.
 */
package com.letv.tv.player.core.mediaplayer;

import android.os.Handler;
import android.os.Message;

final class PlayerHandler extends Handler {
    final AbstractTvPlayer owner;

    PlayerHandler(AbstractTvPlayer player) {
        this.owner = player;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // msg.obj must be a non-null Integer; it is unboxed before the listener check, so
                // a missing value throws even when no listener is set.
                int value = ((Integer) msg.obj).intValue();
                if (this.owner.errorListener != null) {
                    this.owner.errorListener.seekTo(value);
                    return;
                }
                return;
            case 102:
                // Same effect as buffering-end info 702: the flag is cleared and onStop2 is
                // called, but only if a PlayerListener is set.
                if (this.owner.playerListener != null) {
                    this.owner.buffering = false;
                    this.owner.playerListener.onStop2();
                    return;
                }
                return;
            case 103:
                // Mirror of 102, matching buffering-start info 701 but without enabling the media
                // listener.
                if (this.owner.playerListener != null) {
                    this.owner.buffering = true;
                    this.owner.playerListener.onStart2();
                    return;
                }
                return;
            case 104:
                // As with 101, obj must be a non-null Integer; the value becomes the onProgress
                // argument.
                int infoExtra = ((Integer) msg.obj).intValue();
                if (this.owner.playerListener != null) {
                    this.owner.playerListener.onProgress(infoExtra);
                    return;
                }
                return;
            case 105:
                if (this.owner.playerListener != null) {
                    this.owner.playerListener.onPause2();
                    return;
                }
                return;
            // Any other code, including 1000, which ProgressTvPlayer removes from the queue, is
            // ignored.
            default:
        }
    }
}
