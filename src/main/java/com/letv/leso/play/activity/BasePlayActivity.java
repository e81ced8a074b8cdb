/*
 * Concrete player activity that adds error retry, video fitting, resume position and Home-key
 * handling on top of AbstractBasePlayActivity. playUrl hands a URL and start offset to the play
 * view and remembers the URL, so onError can replay it once for error code 100 before falling back
 * to onPlayError. onVideoSizeChanged fits wide videos into the container size and offsets held in
 * fields, then positions the view through applyLayoutParams. initPlayerViews registers a
 * HomeKeyMonitor that onDestroy unregisters. Home, back with no overlays, and completion all
 * finish the activity, and Home and back release the play view first.
 */
package com.letv.leso.play.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.letv.core.log.Logger;
import com.letv.core.util.SystemUtil;
import com.letv.leso.play.homekey.HomeKeyListener;
import com.letv.leso.play.homekey.HomeKeyMonitor;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.core.mediaplayer.Frc3DMode;

public class BasePlayActivity extends AbstractBasePlayActivity implements MediaPlayer.OnVideoSizeChangedListener,
        HomeKeyListener {

    private static final Logger playLogger = new Logger("LETVPlay");

	/**
	 * Saved in onPause and on Home; playUrl resumes from it when BaseLetvPlayView.skipInitialSeek
	 * is set.
	 */
	protected int lastPosition = 0;
    /**
     * Container box and offsets read by onVideoSizeChanged. realWidth and realHeight receive the
     * fitted size only in useLayoutSize mode, and defaultWidth and defaultHeight are the fallback
     * when the view has no layout params.
     */
    protected int containerHeight;
    protected int containerWidth;
    protected int topOffset;
    protected int leftOffset;
    protected int realHeight;
    protected int realWidth;
    protected int defaultWidth;
    protected int defaultHeight;
    protected long initTimeMillis = 0;
    private long reportTimeMillis = 0;
    protected long startPlayMillis = 0;
	protected int lastBufferPosition = 0;
    protected int duration = -1;
    protected final int bufferTimeoutMs = 15000;
    protected final int retryDelayMs = 3000;
    protected final int errorTimeoutMs = 15000;
    /**
     * One-shot flag, cleared by the first code-100 retry and never set again here, so later errors
     * go straight to onPlayError.
     */
    private boolean canRetry = true;
    protected String retryUrl;
    protected boolean useLayoutSize = false;
    protected boolean ratioLocked = false;
    protected boolean homeExitEnabled = true;

    private static void applyLayoutParams(View target, int x, int y, int width, int height, boolean centered) {
        // Casts the existing params, so the view must already carry FrameLayout.LayoutParams, as
        // PlayViewFactory sets them. Centered uses CENTER; otherwise LEFT|TOP, so the margins act
        // as x and y.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) target.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        params.width = width;
        params.height = height;
        if (centered) {
            params.gravity = Gravity.CENTER;
        } else {
            params.gravity = Gravity.LEFT | Gravity.TOP;
        }
        target.setLayoutParams(params);
    }

    protected static void setPlayViewMode(BaseLetvPlayView playView, int timeMs) {
        playView.seekTo(timeMs);
    }

    protected static String formatTime(int timeMs) {
    	String timeText;
        // Example: 3725000 ms is 3725 s and 62 min, giving 1 h, 2 min and 5 s, so "01:02:05"; a
        // negative time yields "0".
        if (timeMs < 0) {
        	timeText = "0";
        } else {
	    	int totalSeconds = timeMs / 1000;
	        int totalMinutes = totalSeconds / 60;
	        int hours = totalMinutes / 60;
	        int seconds = totalSeconds % 60;
	        int minutes = totalMinutes % 60;
	        timeText = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return timeText;
    }

    /**
     * This class's own private stopPlayer, separate from the base class's, releases the play view;
     * handleBackPress and onHomeKeyPressed use it.
     */
    private void stopPlayer() {
        if (playView != null && playView.getMediaPlayer() != null) {
            playView.release();
        }
    }

    @Override
    protected final void updateBufferSpeed() {
        playLogger.debug("getBufferSpeed");
        boolean playing = playView != null && playView.isPlaying();
        if (playing) {
            boolean isVisible = isViewVisible(pauseView);
            if (isVisible) {
                showPauseView(false);
            }
        }
        playView.savePositionAndPause();
    }

    @Override
    public final void hideControls() {
        super.showBuffer(true, 70);
    }

    protected final int getCurrentPosition() {
        return playView.getCurrentPosition();
    }

    protected void syncLoadingState() {
        // The stall watch runs while the view is not playing and is stopped, hiding its overlay,
        // once it plays.
        boolean stalling = !playView.isPlaying();
        if (stalling) {
            startStallWatch();
        } else {
            stopStallWatch();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        super.onError(mp, what, extra);
        // Nothing is done without a network. With one, the first error whose what is 100 replays
        // retryUrl, while any other error or a second 100 goes to onPlayError; true is returned in
        // every case, reporting the error as handled.
        if (SystemUtil.isNetworkAvailable(this)) {
            // 错误码为100时只重试一次
            boolean hasIoError = what == 100;
            if (canRetry && hasIoError) {
                canRetry = false;
                playUrl(retryUrl);
            } else {
                onPlayError();
            }
        }
        return true;
    }

    protected void onPlayError() {
    }

    protected void playUrl(String url) {
        // The start offset is 0 unless skipInitialSeek is set and a position was saved. The URL is
        // stored as retryUrl before playback is requested, so onError can replay it; with a null
        // play view nothing happens.
        int playLocation = 0;
        if (playView != null) {
            if (BaseLetvPlayView.skipInitialSeek && lastPosition > 0) {
                playLocation = lastPosition;
            }
            playLogger.debug("put to mediaplayer:" + url);
            retryUrl = url;
            playView.setVideoPath(url, playLocation);
        }
    }

    protected final void handleBackPress() {
        // A back press with overlays showing only closes them; with none showing it releases the
        // player and finishes.
        boolean hasOverlayViews = hasOverlayViews();
        if (hasOverlayViews) {
            clearOverlayViews();
        } else {
            stopPlayer();
            finish();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playLogger.debug("onCompletion");
        long completionStartTime = System.currentTimeMillis();
        long reportTime = System.currentTimeMillis() - completionStartTime;
        playLogger.debug("onCompletion,reportEnd And reportTime:" + reportTime);
        finish();
    }

    protected final int getDuration() {
        return playView.getDuration();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        playLogger.debug("Play:onPrepared");
        long preparedStartTime = System.currentTimeMillis();
        // Caches the duration and clears the view's completion and near-end flags before the base
        // class starts playback.
        if (playView != null) {
            duration = playView.getDuration();
            playView.getMediaPlayer().resetCompletion();
            playView.getMediaPlayer().resetNearEnd();
        }
        super.onPrepared(mp);
        startPlayMillis = System.currentTimeMillis();
        playLogger.info(
                "BasePlayActivity,从执行onPrepared回调开始到.start()结束总共花费的时间：" + (startPlayMillis - preparedStartTime));
        startPlayMillis = System.currentTimeMillis();
    }

    protected final void pausePlay() {
        // Acts only when the view is not playing: setPlaying(false), which this class maps to
        // playView.start(), followed by hiding the pause overlay.
        if (!playView.isPlaying()) {
            setPlaying(false);
            showPauseView(false);
        }
    }

    @Override
    public final boolean onRecover() {
        // Recovery is always reported as handled and routed to onPlayError.
        onPlayError();
        return true;
    }

    @Override
    public void onStart2() {
        playLogger.debug("Play：onNeedBuffer");
        super.onStart2();
    }

    @Override
    public void onPause2() {
        super.onPause2();
    }

    @Override
    public void onStop2() {
        playLogger.debug("Play：onBufferOver");
        super.onStop2();
    }

    @Override
    public void onProgress(int progress) {
        playLogger.debug("Play：onBufferUpdating");
        super.onProgress(progress);
    }

    @Override
    protected final void setPlaying(boolean isPlaying) {
        // Unlike the base version, this does not touch the pause overlay: true pauses the view and
        // false starts it.
        if (playView != null) {
            if (isPlaying) {
                playView.pause();
            } else {
                playView.start();
            }
        }
    }

    @Override
    protected final void showBuffer(boolean isNeed, int progress) {
        super.showBuffer(isNeed, progress);
    }

    @Override
    protected final void showStartupBuffer(boolean isNeed) {
        // Shows or hides the overlay with a fixed 70% label.
        super.showBuffer(isNeed, 70);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        int mVideoWidth = mp.getVideoWidth();
        int mVideoHeight = mp.getVideoHeight();
        int real_width = containerWidth;
        int real_height = containerHeight;
        playLogger.debug("onVideoSizeChanged, mVideoWidth:" + mVideoWidth + ", mVideoHeight:" + mVideoHeight);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // Only videos wider than 16:9 are fitted. Example: container 1920x1080 and video
            // 1920x800 give 1920*9 > 800*16 and 1920*1080 > 1920*800, so the height becomes
            // 1920*800/1920 = 800. Then y = topOffset + (1080-800)/2 = topOffset + 140, and x
            // stays leftOffset.
            if (mVideoWidth * 9 > mVideoHeight * 16) {
                if (mVideoWidth * real_height > real_width * mVideoHeight) {
                    real_height = real_width * mVideoHeight / mVideoWidth;
                } else if (mVideoWidth * height < width * mVideoHeight) {
                    real_width = real_height * mVideoWidth / mVideoHeight;
                }
            }
        }
        playLogger.debug(
                "onVideoSizeChanged, real_width:" + real_width + ", real_height:" + real_height);
        int y = topOffset;
        int x = leftOffset;
        if (real_height != 0) {
            y += (containerHeight - real_height) / 2;
        }
        if (real_width != 0) {
            x += (containerWidth - real_width) / 2;
        }
        // Without useLayoutSize the view takes the fitted size at the computed offsets, aligned
        // top-left. Otherwise the fitted size is stored, the ratio is reapplied, and the view is
        // centered at its current or default size.
        if (!useLayoutSize) {
            applyLayoutParams(playView, x, y, real_width, real_height, false);
        } else {
            realHeight = real_height;
            realWidth = real_width;
            applySavedRatio();
            ViewGroup.LayoutParams params = playView.getLayoutParams();
            if (params != null) {
                applyLayoutParams(playView, 0, 0, params.width, params.height, true);
            } else {
                applyLayoutParams(playView, 0, 0, defaultWidth, defaultHeight, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        playLogger.debug("onDestroy");
        if (handler != null) {
            handler.removeMessages(RefreshControlUI);
        }
        super.onDestroy();
        // The Home monitor is unregistered after super.onDestroy; initPlayerViews creates it
        // during onCreate.
        playbackController.unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playView != null) {
            // Saves the position that playUrl may resume from.
            lastPosition = playView.getCurrentPosition();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the view reports completion, stopping switches the media source to FRC_3DMODE_2D,
        // and onRestart switches it back to FRC_3DMODE_FLAG.
        if (playView != null && playView.isCompleted()) {
            playView.setMediaSource(Frc3DMode.FRC_3DMODE_2D);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (playView != null && playView.isCompleted()) {
            playView.setMediaSource(Frc3DMode.FRC_3DMODE_FLAG);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected final void initPlaybackController() {
        playbackController = new HomeKeyMonitor(this);
        playbackController.setListener(this);
        playbackController.register();
    }

    @Override
    public final void onHomeKeyPressed() {
        // Ignored while homeExitEnabled is false; otherwise saves the position, releases the view
        // and finishes.
        if (homeExitEnabled) {
            playLogger.debug("onHomePressed");
            if (playView != null) {
                lastPosition = playView.getCurrentPosition();
                playLogger.debug("onHomePressed:mLastPosition:" + lastPosition);
                stopPlayer();
            }
            finish();
        }
    }

    protected HomeKeyMonitor playbackController;

    @Override
    protected void initPlayerViews() {
        // Runs after the base setup so playView exists for clearCompleted; the Home monitor is
        // then registered and the overlay shown at 70% until onPrepared dismisses it.
        super.initPlayerViews();
        initTimeMillis = System.currentTimeMillis();
        getIntent();
        playView.clearCompleted();
        initPlaybackController();
        super.showBuffer(true, 70);
    }
}
