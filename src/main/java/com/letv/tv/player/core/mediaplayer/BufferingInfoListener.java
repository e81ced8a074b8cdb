/*
 * Wraps the player's info callbacks; BufferingMediaPlayer installs it in place of any listener
 * passed to setOnInfoListener. While AbstractTvPlayer.infoLoggingEnabled is set, it turns
 * buffering start, buffering end and code 704 into changes of the owner's buffering flag and
 * player-listener calls.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;

/**
 * 反射获取到线控，对info进行回调包装
 */
final class BufferingInfoListener implements MediaPlayer.OnInfoListener {

    final BufferingMediaPlayer owner;


    BufferingInfoListener(BufferingMediaPlayer bufferingMediaPlayer) {
        owner = bufferingMediaPlayer;
    }

    /**
     * 包装info回调 这里对info再次进行内部回调处理
     */
    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        // With the flag off this does nothing, and updateProgress polls through BufferCheckTask
        // instead.
        if (AbstractTvPlayer.infoLoggingEnabled) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:// 开始缓冲
                    // The buffering flag changes only when a player listener exists; without one
                    // it keeps its old value.
                    if (owner.playerListener != null) {
                        owner.buffering = true;
                        if (owner.getMediaListener() != null) {
                            owner.getMediaListener().enable();
                        }
                        owner.playerListener.onStart2();
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:// 缓冲期结束
                    if (owner.playerListener != null) {
                        owner.buffering = false;
                        owner.playerListener.onStop2();
                    }
                    break;
                case 704:
                    if (owner.playerListener != null) {
                        owner.playerListener.onProgress(extra);
                    }
                    break;
                default:
                    break;
            }
        }
        // Returning false reports the info as not handled here.
        return false;
    }
}
