/*
 * Each run sends message 101, the code ProgressMessageSender also uses, carrying a play time
 * derived from the buffer position. While buffering, it also queries the seek listener.
 */
package com.letv.tv.player.core.mediaplayer;

import android.os.Message;

/**
 * 发送播放进度，缓冲中时刷新进度条显示
 */
final class PlayProgressTask implements Runnable {

    /** 播放基类 */
    final ProgressTvPlayer owner;

    /**
     * @param progressTvPlayer 播放器
     */
    PlayProgressTask(ProgressTvPlayer progressTvPlayer) {
        owner = progressTvPlayer;
    }

    @Override
    public final void run() {
        try {
            Message message = owner.handler.obtainMessage();
            // Converts a percent into a time: position 40 with duration 600000 gives 24000000 /
            // 100 = 240000.
            message.obj = (owner.getBufferPosition() * owner.getDuration()) / 100;
            message.what = 101;// 播放进度
            owner.handler.sendMessage(message);
            if (owner.buffering && owner.getSeekListener() != null) {
                owner.getSeekListener().getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
