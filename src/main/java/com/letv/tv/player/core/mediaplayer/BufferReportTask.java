/*
 * Runs instead of BufferCheckTask when driver info callbacks are on. Each run only passes the
 * buffered amount plus the current position to the error listener's seekTo and queries the seek
 * listener, and BufferingInfoListener supplies the progress percent.
 */
package com.letv.tv.player.core.mediaplayer;

/**
 * 运行模式-直接获取驱动反馈进度-》》显示进度条
 */

final class BufferReportTask implements java.lang.Runnable {

    final BufferingMediaPlayer owner;

    BufferReportTask(BufferingMediaPlayer bufferingMediaPlayer) {
        owner = bufferingMediaPlayer;
    }

    @Override
    public final void run() {
        try {
            int bufferPercent = owner.getBufferedPercent();
            if (owner.getErrorListener() != null) {// 设置buffer值
                owner.getErrorListener().seekTo(bufferPercent + owner.getCurrentPosition());
            }
            if (owner.getSeekListener() != null) {// 显示buffer
                owner.getSeekListener().getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
