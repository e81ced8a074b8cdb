/*
 * Playback screen driven by key callbacks and seek bar touches. Key callbacks and horizontal
 * scrolls post seek messages to PlayActivityHandler, which calls seekByOffset to move the seek bar
 * target without seeking the player. The seek is committed only after a release message or touch
 * up through scheduleSeek, debounced by 100 ms, and the handler then reads the bar position. A
 * refresh tick keeps the bar's progress and time text in step with playback while the bar is
 * visible. seekPending, willSeekTime and secondaryProgress are shared between the seek path and
 * the buffer callbacks that decide whether to hide the buffer indicator.
 */
package com.letv.leso.play.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.DeviceType;
import com.letv.leso.play.keys.DensityScaler;
import com.letv.leso.play.keys.KeyActionListener;
import com.letv.leso.play.keys.KeyRepeatHandler;
import com.letv.tv.player.core.listener.SeekListener;
import com.letv.tv.player.core.mediaplayer.AbstractTvPlayer;

/**
 * 播放器单独的界面，可扩展和继承的类
 */

public class PlayActivity extends BasePlayActivity implements KeyActionListener,
        SeekListener {
    static final Logger log = new Logger("LETVPlay");
    /**
     * Computed in inflateControlBar from scaled widths; static, so every instance shares the last
     * values written.
     */
    private static int scaledSizeSmall = 0;
    private static int scaledSizeMedium = 0;
    private static int scaledSizeLarge = 0;

    /**
     * Created in onResume with this activity as its listener; left/right key events are routed to
     * it, and getSeekOffset sets its long-press threshold, so it must exist before that call.
     */
    private KeyRepeatHandler keyHandler;
    /** 已经缓存的视频时长 */
    private int secondaryProgress;
    /**
     * Step used by long presses and scroll gestures, recomputed from the duration when playback is
     * prepared.
     */
    protected int seekStep = 20000;
    /**
     * Step used by short presses and passed on key release; reset to 20000 on prepare.
     */
    protected int fastSeekStep = 20000;
    /**
     * Target position shown on the seek bar while scrubbing; trySeekOnProgress compares it with
     * the buffered position.
     */
    private int willSeekTime = 0;
    /**
     * True from scheduleSeek until onSeekComplete.
     */
    private boolean seekPending = false;
    /**
     * Set when a seek arrived while the control bar was hidden; the release message then skips
     * scheduling a seek, so that press only reveals the bar.
     */
    boolean seekBlocked = false;

    private float scrollSpeed = 0.0F;
    protected final Handler messageHandler;
    GestureDetector.SimpleOnGestureListener gestureListener;

    /**
     * The handler is created here, so it is bound to the looper of the thread constructing the
     * activity.
     */
    public PlayActivity() {
        this.messageHandler = new PlayActivityHandler(this);
        this.gestureListener = new SeekGestureListener(this);
    }

    /**
     * Each call cancels the pending commit and reposts it 100 ms later, so only the last call of a
     * burst reaches PlayActivityHandler, which reads the seek bar position at that moment.
     */
    void scheduleSeek() {
        this.seekPending = true;
        this.messageHandler.removeMessages(android.R.attr.action);
        this.messageHandler.sendEmptyMessageDelayed(android.R.attr.action, 100L);
    }

    /**
     * Inflates the bar lazily because the text and seek bar below belong to it; the seek bar max
     * is changed only when it differs from duration.
     */
    private void refreshMaxProgress() {
        if (this.controlBarView == null) {
            inflateControlBar();
        }
        log.info("Play: setMaxProgress duration:" + this.duration);
        this.currentTimeText.setText(formatTime(this.duration));
        if ((this.seekBar != null) && (this.seekBar.getMax() != this.duration)) {
            this.seekBar.setMax(this.duration);
        }
    }

    /**
     * Calls showBuffer(false, 0) while the pause view is shown, unless a seek is pending whose
     * target lies beyond the buffered position. Example: a pending target of 120000 with secondary
     * progress 100000 leaves the indicator; once buffering reaches 120000 it is hidden.
     */
    private void trySeekOnProgress() {
        if ((!this.seekPending) || (this.willSeekTime >= this.seekBar.getSecondaryProgress())) {
            if (isPauseViewVisible()) {
                showBuffer(false, 0);
            }
        }
    }

    /**
     * Posts the release message, replacing a queued one; the handler does not read the time in obj
     * and only checks seekBlocked and bar visibility before scheduling the commit.
     */
    private boolean onKeyDownLeftUp(int time) {
        log.info("Play:onkeyDownLeftUp");
        this.messageHandler.removeMessages(android.R.attr.colorBackground);
        Message msg = this.messageHandler.obtainMessage();
        msg.obj = Integer.valueOf(time);
        msg.what = android.R.attr.colorBackground;
        this.messageHandler.sendMessage(msg);

        return true;
    }

    /**
     * Posts a forward seek by seekTime, replacing any queued one, so key events that pile up
     * before the handler runs collapse into the latest.
     */
    final boolean onKeyDownRight(int seekTime) {
        log.info("Play:onkeyDownRight=" + seekTime);
        this.messageHandler.removeMessages(android.R.attr.targetClass);

        Message msg = this.messageHandler.obtainMessage();
        msg.obj = Integer.valueOf(seekTime);
        msg.what = android.R.attr.targetClass;
        this.messageHandler.sendMessage(msg);
        return true;
    }

    /**
     * Backward counterpart of onKeyDownRight, with its own message code.
     */
    final boolean onKeyDownLeft(int seekTime) {
        log.info("Play:onkeyDownLeft=" + seekTime);
        this.messageHandler.removeMessages(android.R.attr.colorForeground);

        Message msg = this.messageHandler.obtainMessage();
        msg.obj = Integer.valueOf(seekTime);
        msg.what = android.R.attr.colorForeground;
        this.messageHandler.sendMessage(msg);

        return true;
    }

    /**
     * Restarts the progress refresh: drops any queued refresh tick and posts one at once, which
     * then repeats every second while the bar is visible.
     */
    final void stopPlayer() {
        log.debug("sendRefreshCurrentProgressMessage");
        this.messageHandler.removeMessages(android.R.attr.data);
        this.messageHandler.sendEmptyMessage(android.R.attr.data);
    }

    /**
     * Toggle driven by playView.isPlaying(): while playing it calls setPlaying(true), shows the
     * pause view and hides the bar; otherwise it calls setPlaying(false), removes the pause view
     * and brings back the bar with fresh progress and maximum.
     */
    protected final void randomBufferProgress() {
        if (this.playView.isPlaying()) {
            log.info("centerKeyFunction pause");
            setPlaying(true);
            showPauseView(true);
            hideControlBar();
            return;
        }
        log.info("centerKeyFunction resume");
        setPlaying(false);

        showPauseView(false);

        stopPlayer();
        scheduleControlUpdate(true);
        showControlsTemporarily();
        refreshMaxProgress();
    }

    /**
     * Returns 20000 when there is no play view or the duration is negative, and then leaves the
     * long-press threshold unchanged.
     */
    public final int getSeekOffset() {
        int seekOffset = 20000;
        int dur = -1;
        if (playView != null) {
            dur = duration;
        }
        if (dur >= 0) {

            // Default threshold; only videos shorter than 600000 lower it to 51.
            keyHandler.setLongPressThreshold(100);
            // the seek step grows with the length of the video
            if (dur < 600000) {
                // Example: duration 300000 gives 7500; duration 1200000 falls in the next branch
                // and gives 30000.
                seekOffset = dur / 40;
                keyHandler.setLongPressThreshold(51);
            } else if ((dur >= 600000) && (dur < 1800000)) {
                seekOffset = dur / 40;
            } else if ((dur >= 1800000) && (dur < 3600000)) {
                seekOffset = 30000;
            } else if (dur >= 3600000) {
                seekOffset = 54000;
            }
            log.info("Play:mDuration = " + this.duration + ",offset=" + seekOffset);
        }
        return seekOffset;
    }

    @Override
    public final void onBufferEnd(int paramInt) {
        trySeekOnProgress();
        super.onBufferEnd(paramInt);
    }

    /**
     * Moves only the seek bar; the commit comes later from scheduleSeek. Pending refresh ticks and
     * message 1001 on handler are cancelled so a refresh cannot overwrite the moved bar with the
     * playing position.
     */
    protected final void seekByOffset(int offset, boolean backward) {
        log.info("handlerLeftOrRight");
        this.messageHandler.removeMessages(android.R.attr.data);
        this.handler.removeMessages(1001);

        if (isControlBarVisible()) {
            this.seekBlocked = false;
            log.info("seekLeftOrRight");
            if ((this.playView != null) && (this.playView.isPlaying()) && (deviceType != DeviceType.DEVICE_S50)
                    && (!"hisense".equalsIgnoreCase("letv"))
                    && (!AbstractTvPlayer.infoLoggingEnabled)) {
                // While scrubbing, playback is paused on devices other than the S50 and only when
                // AbstractTvPlayer.infoLoggingEnabled is off.
                this.playView.pause();
            }
            if (backward) {
                // Backward targets clamp at 0: progress 10000 with offset 20000 gives 0.
                this.willSeekTime = (this.seekBar.getProgress() - offset);
                if (this.willSeekTime < 0) {
                    this.willSeekTime = 0;
                }
            } else {
                this.willSeekTime = (offset + this.seekBar.getProgress());
                log.info("Play:mWillSeekToTime=" + this.willSeekTime + ";" + offset);
                // Forward targets at or past the end stop 5000 short of it: max 600000, progress
                // 590000, offset 20000 gives 610000, clamped to 595000. With a max below 5000 that
                // would go negative, so the unclamped sum is used instead.
                if (this.willSeekTime >= this.seekBar.getMax()) {
                    this.willSeekTime = (this.seekBar.getMax() - 5000);
                    log.info("Play:mWillSeekToTime>getMax and mWillSeekToTime = "
                            + this.willSeekTime);
                    if (this.willSeekTime < 0) {
                        this.willSeekTime = (this.seekBar.getProgress() + offset);
                    }
                }
            }

            log.info("PlayTest:refreshSeekProgressAndTime mWillSeekToTime:" + this.willSeekTime);
            this.seekBar.setProgress(this.willSeekTime);
            this.titleText.setText(formatTime(this.willSeekTime));
            showControlsTemporarily();
        } else {
            // Bar was hidden: this seek only reveals it with live progress, and seekBlocked stops
            // the following release from committing a seek.
            this.seekBlocked = true;
            stopPlayer();
            scheduleControlUpdate(true);
            showControlsTemporarily();
            refreshMaxProgress();
        }
    }

    @Override
    public final void showToast(String paramString) {
        super.showToast(paramString);
    }

    @Override
    protected final boolean handleTouch(MotionEvent event) {
        // Called by PlayerTouchListener after the gesture detector has seen the event. Down shows
        // the bar; up with the bar visible restarts auto-hide and commits the dragged position
        // through scheduleSeek. Other actions return false so the event is not consumed.
        boolean result = true;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            showControlBar();
            this.touchActive = true;
            break;
        case MotionEvent.ACTION_UP:
            if (this.controlBarView.getVisibility() == View.VISIBLE) {
                showControlsTemporarily();
                // Makes the next center or media key release only clear this flag instead of
                // toggling playback.
                this.touchActive = true;
                scheduleSeek();
            }
            break;
        default:
            result = false;
        }

        return result;
    }

    @Override
    public final boolean onShortPress(int paramInt) {
        // Short presses step by fastSeekStep; codes 89 and 90 are treated like left and right.
        if ((paramInt == KeyEvent.KEYCODE_DPAD_LEFT) || (paramInt == 89)) {
            onKeyDownLeft(this.fastSeekStep);
        } else if ((paramInt == KeyEvent.KEYCODE_DPAD_RIGHT)
                || (paramInt == 90)) {
            onKeyDownRight(this.fastSeekStep);
        }
        return true;
    }

    @Override
    public final boolean onLongPress(int paramInt) {
        // Same key codes as onShortPress, but long presses step by seekStep.
        if ((paramInt == 21) || (paramInt == 89)) {
            onKeyDownLeft(this.seekStep);
        } else if ((paramInt == 22) || (paramInt == 90)) {
            onKeyDownRight(this.seekStep);
        }
        return true;
    }

    @Override
    public final boolean onPress(int paramInt) {
        // Both directions post the same release message, which only commits the seek, so the step
        // passed has no effect.
        if ((paramInt == 21) || (paramInt == 89)) {
            onKeyDownLeftUp(this.fastSeekStep);
        } else if ((paramInt == 22) || (paramInt == 90)) {
            onKeyDownLeftUp(this.fastSeekStep);
        }
        return true;
    }

    @Override
    public final void seekTo(int seekPos) {
        // SeekListener callback: records seekPos as the buffered position and draws it as
        // secondary progress, which trySeekOnProgress compares against.
        if (this.seekBar != null) {
            this.secondaryProgress = seekPos;
            log.info("onHandlerMediaProgress:mSecondProgress" + this.secondaryProgress);
            this.seekBar.setSecondaryProgress(this.secondaryProgress);
        }
    }

    @Override
    protected final void inflateControlBar() {
        // Runs after the base inflation, which must have set seekBar. Touches on the seek bar then
        // pass through PlayerTouchListener, which feeds the SeekGestureListener detector before
        // handleTouch.
        super.inflateControlBar();
        DensityScaler scaler = new DensityScaler(this);
        ScaleUtils.getInstance();
        scaledSizeSmall = ScaleUtils.scaleWidth(scaler.scale(120));
        scaledSizeMedium = ScaleUtils.scaleWidth(scaler.scale(160));
        scaledSizeLarge = ScaleUtils.scaleWidth(scaler.scale(110));
        this.gestureDetector = new GestureDetector(this, this.gestureListener);
        this.seekBar.setOnTouchListener(new PlayerTouchListener(this));
    }

    @Override
    protected final void registerPlayerListeners() {
        super.registerPlayerListeners();
        // Adds this activity as the play view's data listener on top of the base listeners.
        this.playView.setDataListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(mp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.info("onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return super.onError(mp, what, extra);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        log.info("onKeyDown");
        // While auxView is visible, every key down is consumed without action.
        if (!isViewVisible(this.auxView)) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                break;
            // Up and down only reveal the bar with refreshed progress and maximum.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                stopPlayer();
                scheduleControlUpdate(true);
                showControlsTemporarily();
                refreshMaxProgress();
                break;
            case 89:
            case 90:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Seek keys go to keyHandler, and its result is returned.
                result = this.keyHandler.handleKeyDown(keyCode, event);
                break;
            default:
                result = super.onKeyDown(keyCode, event);
            }

        }

        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = true;
        // While auxView is visible, only back and escape are handled; other releases are consumed.
        if ((!isViewVisible(this.auxView)) || (keyCode == KeyEvent.KEYCODE_BACK)
                || (keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // Ignored while the buffer view is up; right after a seek bar touch with the bar
                // visible, one release clears touchActive instead of toggling.
                if (!isViewVisible(this.bufferView)) {
                    if ((!this.touchActive) || (!isControlBarVisible())) {
                        randomBufferProgress();
                    } else {
                        this.touchActive = false;
                    }
                }
                break;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                handleBackPress();
                break;
            case 89:
            case 90:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                result = this.keyHandler.handleKeyUp(keyCode, event);
                break;
            default:
                result = super.onKeyUp(keyCode, event);
            }

        }

        return result;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        super.onPrepared(mp);
        this.seekStep = getSeekOffset();
        this.fastSeekStep = 20000;
    }

    @Override
    public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.keyHandler == null) {
            // Created once and kept across later resumes.
            this.keyHandler = new KeyRepeatHandler(this);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Ends the pending seek, so trySeekOnProgress no longer waits on the buffer; if the player
        // is not playing afterwards, playView.savePositionAndPause() is called.
        this.seekPending = false;
        if ((mp != null) && (!mp.isPlaying()) && (this.playView != null)) {
            this.playView.savePositionAndPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public final void onStart2() {
        // Same buffer-indicator check as at buffer end, made before the base start handling.
        trySeekOnProgress();
        super.onStart2();
    }

    @Override
    public final void onPause2() {
        super.onPause2();
    }

    @Override
    public final void onStop2() {
        super.onStop2();
    }
}
