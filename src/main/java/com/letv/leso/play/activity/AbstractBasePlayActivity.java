/*
 * Base player activity that builds the player screen, hosts a device-specific play view inside
 * playerContainer, and draws overlays for pause, buffering and the control bar. onCreate sets the
 * content view, opens the "thirdparty" preferences and calls initPlayerViews. That call finds the
 * containers, creates the play view through PlayViewFactory and registers the activity as the play
 * view's prepared, seek, completion, error, status, control and state listener. Player callbacks
 * (onStart2, onProgress, onStop2, onPrepared) drive the buffer overlay, and checkPlaybackStuck
 * re-posts a RefreshBuffering message on each call to show it when the position stops advancing.
 * All delayed work goes through the shared handler, which onDestroy empties; the network receiver
 * is registered in onStart and unregistered in onStop.
 */
package com.letv.leso.play.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.core.activity.LetvActivity;
import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.BrowserUtils;
import com.letv.core.util.DeviceType;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.leso.play.PlayFrameIds;
import com.letv.leso.play.PlayIds;
import com.letv.leso.play.view.PlayViewFactory;
import com.letv.leso.view.CustomToast;
import com.letv.tv.player.core.listener.DisplayHandler;
import com.letv.tv.player.core.listener.PlayerListener;
import com.letv.tv.player.core.mediaplayer.AbstractTvPlayer;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.core.mediaplayer.RecoveryListener;

import java.util.Random;

/**
 * Implements every player callback interface itself so registerPlayerListeners can hand this one
 * object to the play view; many callbacks are empty defaults for subclasses to override.
 */
public abstract class AbstractBasePlayActivity extends LetvActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        SeekBar.OnSeekBarChangeListener, PlayerListener, DisplayHandler, RecoveryListener {

    /**
     * Aspect modes accepted by applyRatio; each value is passed unchanged to setVideoScale, so
     * DEFAULT gives 0, FULL 1 and STRETCH 2.
     */
    protected static final class Ratio {
        public static final int DEFAULT = 0;
        public static final int FULL = 1;
        public static final int STRETCH = 2;

        private Ratio() {
        }
    }

    private static final Logger logger = new Logger("AbstractBasePlayActivity");

    protected static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Handler message codes: scheduleControlUpdate posts RefreshControlUI and the stall watch
     * posts RefreshBuffering; the codes must stay distinct so removeMessages on one never cancels
     * the other.
     */
    protected static final int RefreshControlUI = 1001;
    protected static final int RefreshBuffering = 300;

    protected AudioManager audioManager;
    protected FrameLayout playerContainer;
    protected BaseLetvPlayView playView;
    protected RelativeLayout controlContainer;
    protected RelativeLayout bufferContainer;
    protected DeviceType deviceType;
    protected LayoutInflater inflater;
    protected Resources resources;
    protected ScaleUtils scaleHelper = ScaleUtils.getInstance();
    protected GestureDetector gestureDetector;
    protected View pauseView;
    protected View bufferView;
    protected View bufferProgressText;
    protected View auxView;
    protected View controlBarView;
    protected SeekBar seekBar;
    protected TextView currentTimeText;
    protected TextView titleText;
    protected TextView totalTimeText;
    protected boolean touchActive = false;
    protected boolean bufferingStarted = false;
    protected boolean playCompleted = false;
    /**
     * Running base for the TV-device random progress; randomBufferProgress grows it and
     * showBuffer(false) resets it to 10 on TV devices.
     */
    protected int bufferProgressBase = 0;
    /**
     * Highest buffer percentage shown so far; onProgress never lowers it, while onStart2
     * overwrites it with a random value.
     */
    protected int bufferProgress = 0;
    protected String playUrl = "";
    protected int bufferCount = 0;
    protected long preparedTimeMillis = 0;
    protected long stallStartMillis = 0;

    /**
     * Stays null until applyRatio receives a known mode; once set it takes precedence over the
     * stored "ratio" preference in applySavedRatio.
     */
    private Integer selectedRatio;
    protected Handler handler = new ActivityMessageHandler(this);

    /**
     * Inflates the buffer view on first use so callers never dereference null; the view counts as
     * showing only while VISIBLE.
     */
    private boolean isBufferShowing() {
        if (bufferView == null) {
            inflateBufferView();
        }
        return bufferView.getVisibility() == View.VISIBLE;
    }

    /**
     * On TV devices the base grows by 0 to 9 per call and the returned value is capped at 99,
     * though the base itself keeps growing. Elsewhere a value from 0 to 14 is drawn and values
     * below 10 are raised by 5, so 3 becomes 8, 12 stays 12, and the result always lies between 5
     * and 14.
     */
    private int randomBufferProgress() {
        final int progress;
        Random random = new Random();
        if (BrowserUtils.isTvDevice()) {
            bufferProgressBase += random.nextInt(10);
            progress = bufferProgressBase >= 99 ? 99 : bufferProgressBase;
        } else {
            progress = random.nextInt(15);
            return progress < 10 ? progress + 5 : progress;
        }
        return progress;
    }

    // Shows the buffer view while the play position stays unchanged; runs again every 500 ms
    static void checkPlaybackStuck(AbstractBasePlayActivity activity) {
        // Positions are compared in whole seconds, and no stall is counted until the position is
        // past second 1 and the duration exceeds 1.
        int currentSecond = activity.playView.getCurrentPosition() / 1000;
        int duration = activity.playView.getDuration();
        if (currentSecond > 1 && duration > 1) {
            if (currentSecond == activity.lastPlaySecond) {
                // With ticks 500 ms apart, six ticks on the same second (about 3 s) bring the
                // counter to 6. At that point the overlay appears unless it is already up or the
                // pause view is showing, and the counter returns to 0 to begin the next cycle.
                activity.stuckCounter++;
                if (activity.stuckCounter == 6 && !activity.isBufferShowing() && !activity.isPauseViewVisible()) {
                    activity.showBuffer(true, activity.randomBufferProgress());
                }
                if (activity.stuckCounter == 6) {
                    activity.stuckCounter = 0;
                }
                // While the overlay stays up, each further stalled tick (counter 1 to 5) draws a
                // fresh random percentage so the label keeps moving.
                if (activity.bufferView != null && activity.isBufferShowing() && activity.stuckCounter != 0
                        && !activity.isPauseViewVisible()) {
                    activity.showBuffer(true, activity.randomBufferProgress());
                }
            } else {
                // Any advance of the position ends the stall: the counter is cleared and the
                // overlay hidden.
                activity.stuckCounter = 0;
                if (activity.isBufferShowing()) {
                    activity.showBuffer(false, 0);
                }
            }
            activity.lastPlaySecond = currentSecond;
        } else if (activity.isBufferShowing()) {
            activity.showBuffer(false, 0);
        }
        // Removing first leaves at most one pending RefreshBuffering, even if startStallWatch
        // already queued one.
        activity.handler.removeMessages(RefreshBuffering);
        activity.handler.sendEmptyMessageDelayed(RefreshBuffering, 500);
    }

    protected boolean handleTouch(MotionEvent event) {
        return false;
    }

    /**
     * Coalesces refresh requests: any pending RefreshControlUI is dropped, then exactly one is
     * sent now or after 1000 ms.
     */
    protected final void scheduleControlUpdate(boolean immediate) {
        handler.removeMessages(RefreshControlUI);
        if (immediate) {
            handler.sendEmptyMessage(RefreshControlUI);
        } else {
            handler.sendEmptyMessageDelayed(RefreshControlUI, 1000);
        }
    }

    /*
     * 中部播放、暂停按钮
     */
    protected final void showPauseView(boolean visible) {
        // Inflated once without a parent and given match-parent params; showView and hideView then
        // attach it to and detach it from bufferContainer, the same container the buffer overlay
        // uses.
        if (pauseView == null) {
            pauseView = inflater.inflate(PlayFrameIds.pauseLayout, null);
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            pauseView.setLayoutParams(params);
        }
        if (visible) {
            showView(pauseView);
        } else {
            hideView(pauseView);
        }
    }

    /**
     * The view is added to bufferContainer only when it is not currently VISIBLE, and hideView
     * removes it only when it is; both then force the visibility to the requested state.
     */
    private void showView(View view) {
        if (view != null) {
            boolean isVisible = isViewVisible(view);
            if (!isVisible) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                bufferContainer.addView(view, params);
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if (view != null) {
            boolean isVisible = isViewVisible(view);
            if (isVisible) {
                bufferContainer.removeView(view);
            }
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 加载进度提示
     */
    private void inflateBufferView() {
        // Caches the percentage label; showBuffer writes into it on every show or hide.
        bufferView = inflater.inflate(PlayFrameIds.bufferLayout, null);
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        bufferView.setLayoutParams(params);
        bufferProgressText = bufferView.findViewById(PlayIds.bufferProgressText);
    }

    /**
     * Only asks the player wrapper to reset its buffering state, and skips the call when the play
     * view or its media player is null.
     */
    private void stopPlayer() {
        if (playView != null && playView.getMediaPlayer() != null) {
            playView.getMediaPlayer().resetBuffering();
        }
    }

    protected abstract void updateBufferSpeed();

    /**
     * Runs only on TV devices while the "playloading4third" flag is true or absent. It reads
     * preferences, which onCreate opens, so it must not run before onCreate.
     */
    protected final void startStallWatch() {
        boolean enabled = preferences.getBoolean("playloading4third", true);
        if (BrowserUtils.isTvDevice() && enabled) {
            handler.removeMessages(RefreshBuffering);
            handler.sendEmptyMessage(RefreshBuffering);
        }
    }

    /**
     * Uses the same gate as startStallWatch; cancels the pending tick and hides any overlay the
     * watch left up.
     */
    protected final void stopStallWatch() {
        boolean enabled = preferences.getBoolean("playloading4third", true);
        if (BrowserUtils.isTvDevice() && enabled) {
            handler.removeMessages(RefreshBuffering);

            boolean isVisible = isBufferShowing();
            if (isVisible) {
                showBuffer(false, 0);
            }
        }
    }

    @Override
    public void hideControls() {
    }

    @Override
    public void onProgress(int percent) {
        logger.debug("Play:onBufferUpdating,progress:" + percent);
        // The setPlaying call is skipped on S50 devices, when the device type is unknown, and when
        // AbstractTvPlayer.infoLoggingEnabled is set.
        if (deviceType != DeviceType.DEVICE_S50 && deviceType != null && !AbstractTvPlayer.infoLoggingEnabled) {
            setPlaying(true);
        }
        // Progress only rises: after 40, a report of 30 still shows 40%.
        bufferProgress = percent < bufferProgress ? bufferProgress : percent;
        showBuffer(true, bufferProgress);
    }

    @Override
    public final void onError2(int errorCode, int extra) {
    }

    @Override
    public void onUrl(String url) {
    }

    protected void setPlaying(boolean playState) {
        if (playView != null) {
            if (playState) {
                playView.pause();
            } else {
                playView.start();
                // After starting, the pause overlay is hidden only if the view reports that it is
                // actually playing.
                if (playView != null && playView.isPlaying() && isViewVisible(pauseView)) {
                    logger.debug("pausePlay showPauseView(false)");
                    showPauseView(false);
                }
            }
        }
    }

    /**
     * 显示或隐藏缓冲界面及加载百分比
     */
    protected void showBuffer(boolean isNeed, int progress) {
        logger.debug("Play:showBuffer:progress:" + progress);
        // Hiding on a TV device rewinds the random base to 10 so the next stall starts near ten
        // percent, and it also calls stopPlayer to reset buffering; the label receives the given
        // progress either way.
        if (bufferView == null) {
            inflateBufferView();
        }
        if (isNeed) {
            showView(bufferView);
        } else {
            if (BrowserUtils.isTvDevice()) {
                bufferProgressBase = 10;
            }
            hideView(bufferView);
            stopPlayer();
        }
        if (bufferProgressText != null) {
            ((TextView) bufferProgressText).setText(progress + "%");
        }
    }

    private void applyRatio(int ratio) {
        // enableFixedSize runs for any input, but only the three Ratio values change the scale and
        // record selectedRatio; any other value leaves both untouched.
        playView.enableFixedSize();
        switch (ratio) {
        case Ratio.DEFAULT:
            selectedRatio = Ratio.DEFAULT;
            playView.setVideoScale(0);
            break;
        case Ratio.FULL:
            selectedRatio = Ratio.FULL;
            playView.setVideoScale(1);
            break;
        case Ratio.STRETCH:
            selectedRatio = Ratio.STRETCH;
            playView.setVideoScale(2);
            break;
        }
    }

    protected final void applySavedRatio() {
        // A ratio chosen during this session wins; otherwise the stored "ratio" preference from
        // SharedPreferencesManager is used.
        int ratio = selectedRatio != null ? selectedRatio : SharedPreferencesManager.getIntDefault("ratio");
        applyRatio(ratio);
    }

    /**
     * 加载初始等待界面
     */
    protected abstract void showStartupBuffer(boolean stalling);

    protected void initPlayerViews() {
        // Order matters: the inflater must exist before any overlay is inflated, findViews needs
        // the content view set in onCreate, and registerPlayerListeners needs the play view that
        // findViews creates.
        inflater = getLayoutInflater();
        resources = getResources();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        findViews();
        registerPlayerListeners();
    }

    protected final void findViews() {
        playerContainer = (FrameLayout) findViewById(PlayIds.playerContainer);
        controlContainer = (RelativeLayout) findViewById(PlayIds.controlContainer);
        bufferContainer = (RelativeLayout) findViewById(PlayIds.bufferContainer);
        deviceType = BrowserUtils.getDeviceType();
        // The play view class is chosen by device type, and the view keeps the factory's full-size
        // FrameLayout params when added to playerContainer.
        playView = PlayViewFactory.createPlayView(deviceType);
        playerContainer.addView(playView);
    }

    /**
     * Called lazily by showControlBar; makes the activity the seek bar's listener.
     */
    protected void inflateControlBar() {
        controlBarView = inflater.inflate(PlayFrameIds.controlBarLayout, null);
        seekBar = (SeekBar) controlBarView.findViewById(PlayIds.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        currentTimeText = (TextView) controlBarView.findViewById(PlayIds.currentTimeText);
        titleText = (TextView) controlBarView.findViewById(PlayIds.titleText);
        totalTimeText = (TextView) controlBarView.findViewById(PlayIds.totalTimeText);
    }

    protected void registerPlayerListeners() {
        playView.setPreparedListener((MediaPlayer.OnPreparedListener) this);
        playView.setSeekCompleteListener((MediaPlayer.OnSeekCompleteListener) this);
        playView.setCompletionListener((MediaPlayer.OnCompletionListener) this);
        playView.setErrorListener((MediaPlayer.OnErrorListener) this);
        playView.setStatusListener((PlayerListener) this);
        playView.setPlayerControlListener((DisplayHandler) this);
        playView.setPlayStateListener((RecoveryListener) this);
    }

    protected final void showControlBar() {
        if (controlBarView == null) {
            inflateControlBar();
        }
        // Cancels any pending auto-hide, so the bar stays up until hidden or rescheduled; it is
        // attached to controlContainer only when not already VISIBLE.
        handler.removeCallbacks(hideControlsTask);
        if (controlBarView.getVisibility() != View.VISIBLE) {
            controlContainer.addView(controlBarView);
            controlBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the bar and restarts a single 5000 ms hide timer, so repeated calls push the deadline
     * back.
     */
    protected final void showControlsTemporarily() {
        showControlBar();
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 5000);
    }

    protected final void hideControlBar() {
        // Does nothing if the bar was never inflated.
        if (controlBarView != null) {
            handler.removeCallbacks(hideControlsTask);
            controlBarView.setVisibility(View.GONE);
            controlContainer.removeView(controlBarView);
        }
    }

    protected final boolean isControlBarVisible() {
        return controlBarView != null && controlBarView.getVisibility() == View.VISIBLE;
    }

    protected final boolean isPauseViewVisible() {
        return pauseView != null && pauseView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onStart2() {
        logger.debug("Play:onNeedBuffer");
        if (isPauseViewVisible()) {
            showPauseView(false);
        }
        bufferProgress = randomBufferProgress();
        showBuffer(true, bufferProgress);
        if (deviceType != null && deviceType != DeviceType.DEVICE_S50 && !AbstractTvPlayer.infoLoggingEnabled) {
            setPlaying(true);
        }
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onStop2() {
        logger.debug("Play:onBufferOver");
        showBuffer(false, 0);
        if (deviceType != null && deviceType != DeviceType.DEVICE_S50 && !AbstractTvPlayer.infoLoggingEnabled && !isPauseViewVisible()) {
            setPlaying(false);
        }
        stopPlayer();
    }

    @Override
    public boolean onRecover() {
        return false;
    }

    public void showToast(String message) {
        CustomToast.makeShortText(this, message).show();
    }

    /**
     * Buffering ended at the given position; subclasses refresh their controls here.
     */
    public void onBufferEnd(int position) {
    }

    /**
     * Kept as a single instance so removeCallbacks cancels exactly what postDelayed queued.
     */
    private final Runnable hideControlsTask = new HideControlsTask(this);

    protected final void clearOverlayViews() {
        boolean isVisible = isViewVisible(controlBarView);
        if (isVisible) {
            hideControlBar();
        }
        if (controlContainer != null) {
            int childCount = controlContainer.getChildCount();
            // Walks children from the last index down, because each removeView shifts the later
            // children left; walking upward would skip every other child.
            for (int i = childCount - 1; i >= 0; i--) {
                View viewAt = controlContainer.getChildAt(i);
                viewAt.setVisibility(View.GONE);
                controlContainer.removeView(viewAt);
            }
        }
    }

    protected final boolean hasOverlayViews() {
        return controlContainer != null && controlContainer.getChildCount() > 0;
    }

    /**
     * Registered in onStart and unregistered in onStop; the pairing must hold, because
     * unregistering a receiver that is not registered throws.
     */
    private final BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    /**
     * Opened in onCreate; the stall-watch methods read it.
     */
    private SharedPreferences preferences = null;

    @Override
    protected final void initFocusView() {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PlayFrameIds.playLayout);
        if (preferences == null) {
            preferences = getSharedPreferences("thirdparty", Context.MODE_PRIVATE);
        }
        initPlayerViews();
        // Only DEVICE_OTHER applies the stored ratio at creation.
        if (BrowserUtils.getDeviceType().equals(DeviceType.DEVICE_OTHER)) {
            applyRatio(SharedPreferencesManager.getIntDefault("ratio"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending message and runnable, so no stall tick, control refresh or hide
        // task runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The timestamp comes first; the startup overlay is then dismissed, the stall watch and an
        // immediate control refresh are started, and playback begins last.
        preparedTimeMillis = System.currentTimeMillis();
        showStartupBuffer(false);
        startStallWatch();
        scheduleControlUpdate(true);
        mp.start();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the stall watch so buffering ticks do not continue while the activity is stopped.
        stopStallWatch();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /**
     * Package-private so the static checkPlaybackStuck can read and update them: the last sampled
     * second and the count of consecutive ticks spent on it.
     */
    int lastPlaySecond = 0;
    int stuckCounter = 0;
}
