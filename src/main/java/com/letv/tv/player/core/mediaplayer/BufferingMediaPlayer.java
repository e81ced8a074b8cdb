/*
 * Adds buffering progress to the TV player, with updateProgress as the entry point. At buffer
 * position 100 updateProgress ends buffering; below that it starts BufferCheckTask when driver
 * info callbacks are off and BufferReportTask when they are on. BufferCheckTask calls
 * handleBufferTime, which decides whether buffering starts and feeds updateBufferPercent.
 * updateBufferPercent posts the shared ProgressRunnable, which reports the percent through
 * onProgress or, at 100, calls onStop2. The buffering flag is shared by these tasks, the info
 * listener and the posted runnables.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;
import android.os.Parcel;

import com.letv.core.util.ThreadUtils;
import com.letv.tv.player.core.util.BufferMath;

import java.util.Random;

/**
 * 所有需要在播放器添加缓冲功能的放在此处
 */

public final class BufferingMediaPlayer extends AbstractTvPlayer {

    /**
     * 缓冲进度总任务
     */
    private final ProgressRunnable progressTask;

    /**
     * 缓冲进度backup
     */
    int bufferPercent = 0;

    protected final int messageId = 9502;

    /**
     * 系统info回调
     */
    MediaPlayer.OnInfoListener infoListener;

    public BufferingMediaPlayer() {
        // One ProgressRunnable is reused for every update, so removeCallbacks can drop a pending
        // post, and it keeps the last progress that updateBufferPercent compares with 99.
        progressTask = new ProgressRunnable(this);
        infoListener = new BufferingInfoListener(this);
    }

    /**
     * @description 更新缓冲进度
     * @param deltaQueue
     * @param duration
     * @param maxBheerBufferTime
     * @param forwardOrReverse
     */
    private void updateBufferPercent(final float deltaQueue, final int duration, final int maxBheerBufferTime,
                                     final boolean forwardOrReverse) {
        if (buffering && getPlayerListener() != null) {
            // deltaQueue is scaled against duration times the maximum buffer time; with
            // BufferCheckTask's values that is five times the playback duration.
            int t = BufferMath.toPercent(deltaQueue, duration * maxBheerBufferTime);
            if (t < 100 && forwardOrReverse) {
                if (getSeekListener() != null) {
                    getSeekListener().getCount();
                }
            }
            // A computed 100 is held at 99 until the previous post was 99, so the 100 that makes
            // ProgressRunnable call onStop2 goes out one call later; for example t 100 posts 99,
            // and the next call posts 100 whatever t is.
            t = (progressTask.getProgress() != 99) ? (t == 100 ? 99 : t) : 100;
            handler.removeCallbacks(progressTask);
            progressTask.setProgress(t);
            handler.post(progressTask);
        }
    }

    /**
     * 缓冲进度没有变化时使用的随机步长
     */
    static int randomStep() {
        // nextInt(10) gives 0 to 9, and 0 is replaced by 4, so the step is always from 1 to 9.
        int step = new Random().nextInt(10);
        return step <= 0 ? step + 4 : step;
    }

    /**
     * @description 计算缓冲时间（正常播放/前进后退判断 ) 往前
     * @param deltaQueue 缓冲队列
     * @param duration 时间长度
     * @param maxBheerBufferTime 最大的缓冲时间
     * @param minBuffer 最小的缓冲时间
     * @param fontPrecent 当前缓冲位置
     * @param forwardOrReverse 正常播放？前进后退
     */
    public final void handleBufferTime(final float deltaQueue, final int duration, final int maxBheerBufferTime,
                                       final int minBuffer, final int fontPrecent, final boolean forwardOrReverse) {
        try {
            logger.debug("MediaPlayerX60:calculateBufferTime=bufferTime=" + (deltaQueue / duration));
            // deltaQueue is a float, so the ratio is not truncated: 12 over 5 is 2.4, compared
            // here with minBuffer 1 from BufferCheckTask.
            if (deltaQueue / duration < minBuffer) {// 没有达到最小值
                // firstBufferCount is a static count in BufferMath, so the media listener is
                // disabled only while that shared count is still 0.
                if (!BufferMath.manualBufferCheck && BufferMath.firstBufferCount == 0) {// 第一次缓冲
                    BufferMath.firstBufferCount++;
                    if (mediaListener != null) {
                        mediaListener.disable();
                    }
                }
                if (buffering) {
                    updateBufferPercent(deltaQueue, duration, maxBheerBufferTime, forwardOrReverse);
                } else {
                    // The first short reading only enters buffering and posts BufferStartTask;
                    // percent updates begin with later readings.
                    buffering = true;
                    if (fontPrecent != 100) {
                        if (getPlayerListener() != null) {
                            handler.post(new BufferStartTask(this));
                        }
                    }
                }
            } else {// 达到了缓冲区最小值
                logger.debug("MediaPlayerX60:calculateBufferTime=handlerBufferTimeToMiddle");
                // The percent is still updated once the minimum is reached, which lets the
                // 99-then-100 hand-off in updateBufferPercent end buffering.
                updateBufferPercent(deltaQueue, duration, maxBheerBufferTime, forwardOrReverse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description 定时更新总的缓冲进度
     */
    @Override
    public final void updateProgress() {
        if (getBufferPosition() == 100) {
            handler.removeMessages(1000);
            if (buffering) {
                buffering = false;
                if (playerListener != null) {
                    // buffering is cleared before the post, so later ticks at position 100 do not
                    // post PlaybackResumeTask again.
                    handler.post(new PlaybackResumeTask(this));
                }
            }
            checkCompletion();// 检测播放是否结束
        } else {
            this.checkCompletion();// 检测播放是否结束
            // BufferingInfoListener checks this same flag, so either polling or the info callbacks
            // drives progress, never both.
            if (!infoLoggingEnabled) {// 反射获取不到驱动
                ThreadUtils.runOnBackground(new BufferCheckTask(this));
            } else {// 反射获得驱动
                ThreadUtils.runOnBackground(new BufferReportTask(this));
            }
        }
    }

    /**
     * @description 获取缓冲进度,(获取缓存大小需要两种方式才可以获取到，一种为线控，一种为反射)
     * @return 缓冲大小
     */
    public final int getBufferedPercent() throws Exception {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken("android.media.IMediaPlayer");
            request.writeInt(100);// 线控设置api码
            invoke(request, reply);
            int percent = reply.readInt();
            // The reply is shifted right by 7 bits without sign, dividing by 128: a reply of 1280
            // gives 10.
            return percent >>> 7;
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is logged and a new Exception is thrown; the finally block recycles both
            // parcels in every case.
            throw new Exception("缓冲获取");
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /**
     * The passed listener is not used; this override always installs the BufferingInfoListener
     * made in the constructor.
     */
    @Override
    public final void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        // 对info回调进行包装
        super.setOnInfoListener(infoListener);
    }
}
