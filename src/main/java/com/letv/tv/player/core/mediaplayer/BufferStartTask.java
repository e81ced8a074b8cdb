/*
 * handleBufferTime posts this on the owner's handler when buffering begins, so enabling the media
 * listener and calling onStart2 happen on the handler's thread.
 */
package com.letv.tv.player.core.mediaplayer;

/**
 * 开始缓冲标志 设置开始缓冲状态
 * 
 */
final class BufferStartTask implements java.lang.Runnable {

    final BufferingMediaPlayer owner;

    BufferStartTask(BufferingMediaPlayer bufferingMediaPlayer) {
        owner = bufferingMediaPlayer;
    }

    @Override
    public final void run() {
        if (owner.mediaListener != null) {
            owner.mediaListener.enable();
        }
        if (owner.getPlayerListener() != null) {
            // 用于停止播放，开始buffering
            owner.getPlayerListener().onStart2();
        }
    }
}
