/*
 * Estimates buffering progress on a background thread when the player gives no buffering info
 * callbacks. Each run reads the buffered amount through getBufferedPercent and reports it. A
 * positive amount goes on to BufferingMediaPlayer.handleBufferTime. A zero amount moves the owner
 * into buffering and then grows owner.bufferPercent step by step. The run reads and writes the
 * owner's bufferPercent, buffering and state fields, which updateProgress, handleBufferTime and
 * BufferingInfoListener also change. updateProgress creates a new task on each call that finds the
 * buffer position below 100 while infoLoggingEnabled is off.
 */
package com.letv.tv.player.core.mediaplayer;

import com.letv.tv.player.core.util.BufferMath;

/**
 * 缓冲状态下异步线程处理（不能直接获取驱动反馈时的运行模式）
 */
final class BufferCheckTask implements java.lang.Runnable {

    final BufferingMediaPlayer owner;

    /** 缓冲时间需要达到时长 */
    private final int bufferTarget;
    /** 跨度倍数 */
    private final boolean useStepBoost;
    /** 缓冲进度跨度 */
    private final int step;

    /**
     * With these fixed values handleBufferTime gets 5 as its maximum buffer time and 1 as its
     * minimum, and the useStepBoost branches stay off.
     */
    BufferCheckTask(BufferingMediaPlayer bufferingMediaPlayer) {
        owner = bufferingMediaPlayer;
        bufferTarget = 5;
        useStepBoost = false;
        step = 1;
    }

    @Override
    public final void run() {
        try {
            int bt = owner.getBufferedPercent();
            owner.logger.debug("MediaPlayerX60:runThreadForClearQueue=buffer=" + bt);
            if (owner.getErrorListener() != null) {// 设置buffer大小
                owner.getErrorListener().seekTo(owner.getCurrentPosition() + bt);
            }
            if (bt > 0) {// buffer大于0
                // Resetting the estimate means the zero-buffer path below counts up from 0 again
                // the next time the buffer reads empty.
                owner.bufferPercent = 0;// 清零进度
                // This is integer division: bt 12 with a playback duration of 5 gives 2, below
                // bufferTarget 5, while handleBufferTime's float division of the same numbers
                // gives 2.4.
                if (bt / owner.getPlaybackDuration() < bufferTarget) {
                    if (owner.getSeekListener() != null) {
                        owner.getSeekListener().getCount();
                    }
                    if (useStepBoost) {// 默认15s
                        BufferingMediaPlayer.maxBuffer = 15;
                    }
                }
                owner.getMediaListener();
                // bt becomes deltaQueue, bufferTarget the maximum, step the minimum and the buffer
                // position fontPrecent.
                owner.handleBufferTime(bt, owner.getPlaybackDuration(), useStepBoost ? BufferingMediaPlayer.maxBuffer : bufferTarget, step, owner.getBufferPosition(),
                        useStepBoost);
            } else {// buffer等于0
                // Only the move of state from 0 to 1 calls onChanged, and nothing in this task
                // lowers state again.
                if (!BufferMath.manualBufferCheck
                        && owner.state == 0 && owner.getBufferPosition() < 100) {
                    owner.state++;
                    if (owner.getPositionListener() != null) {
                        owner.getPositionListener().onChanged();
                    }
                }
                if (owner.buffering) {// 正在缓冲状态
                    if (owner.getSeekListener() != null) {// 获取进度条（用于进度条显示）
                        owner.getSeekListener().getCount();
                    }
                    if (owner.getErrorListener() != null) {// 获取buffer（用于计算进度）
                        owner.getErrorListener().seekTo(owner.getCurrentPosition() + bt);
                    }
                    if (owner.getPlayerListener() != null) {// 用于更新进度条
                        // When the conversion gives 0, a random step of 1 to 9 is added instead,
                        // so the bar keeps moving; for example 95 plus a step of 7 is 102, which
                        // is clamped to 99 below.
                        int percent = useStepBoost ? BufferMath.toPercent(bt, owner.getPlaybackDuration() * BufferingMediaPlayer.maxBuffer) : BufferMath
                                .bufferTimeToPercent(bt / owner.getPlaybackDuration());
                        owner.bufferPercent = owner.bufferPercent
                                + (percent != 0 ? percent : BufferingMediaPlayer.randomStep());
                        if (owner.bufferPercent > 99) {// 不能达到100%，等待到buffer充满的时候，自行跳到100%
                            owner.bufferPercent = 99;
                        }
                        owner.getPlayerListener().onProgress(owner.bufferPercent);
                    }
                } else {
                    // The first zero reading outside buffering only switches into buffering and
                    // announces it; the progress estimate starts on the next run.
                    owner.buffering = true;
                    if (owner.getBufferPosition() != 100) {// 缓冲100%按playing
                        if (owner.getMediaListener() != null) {
                            owner.getMediaListener().enable();
                        }
                        if (owner.getPlayerListener() != null) {
                            owner.getPlayerListener().onStart2();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including one from getBufferedPercent or from a zero playback
            // duration in the integer division, is printed and ends this run only.
            e.printStackTrace();
        }
    }
}
