/*
 * Hosts a video player on a SurfaceView and drives it through the MediaController control
 * contract. openVideo or setVideoPath stores the uri and headers and calls startPlaying, which
 * tears down any earlier player, builds a new one through the subclass's createMediaPlayer,
 * attaches the internal forwarding listeners, sets the data source, parameters and display, then
 * prepares asynchronously. If the surface is not ready yet, the start position is kept in
 * pendingPlay for the no-argument openVideo. playerState records where the player is and
 * targetState what the caller last asked for, so start, pause and seekTo either act at once or
 * only record the request. Subclasses supply the player and decide how the surface is sized.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.BrowserUtils;
import com.letv.core.util.DeviceType;
import com.letv.core.util.StringUtils;
import com.letv.core.util.UiVersion;
import com.letv.tv.player.core.PlayerResIds;
import com.letv.tv.player.core.listener.CountProvider;
import com.letv.tv.player.core.listener.DisplayHandler;
import com.letv.tv.player.core.listener.IndexProvider;
import com.letv.tv.player.core.listener.Marker;
import com.letv.tv.player.core.listener.Notifier;
import com.letv.tv.player.core.listener.PlaybackControl;
import com.letv.tv.player.core.listener.PlayerListener;
import com.letv.tv.player.core.listener.SeekListener;
import com.letv.tv.player.core.listener.Tag;
import com.letv.tv.player.core.listener.Toggleable;
import com.letv.tv.player.core.util.BufferMath;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseLetvPlayView extends SurfaceView implements MediaController.MediaPlayerControl
{
	private final String tag = "TvClientPlayer";
	protected Logger logger = new Logger(tag);
	int playbackState = 0;
	protected String playUrl;
	final String className;
	// -1 error, 0 idle, 1 preparing, 3 started, 4 paused
	int playerState = 0;
	
	/**
	 * State the caller last asked for: 3 after start, 4 after pause, -1 after an open failure, 0
	 * after release or a reset that clears state. It is set even when the player cannot act yet.
	 */
	int targetState = 0;
	SurfaceHolder surfaceHolder = null;
	AbstractTvPlayer mediaPlayer = null;
	Uri videoUri;
	Map<String, String> requestHeaders;
	protected Context context;
	/**
	 * Start position kept by startPlaying when the uri or surface is missing, and consumed by the
	 * no-argument openVideo.
	 */
	private int pendingPlay = 0;
	/**
	 * Written only by savePositionAndPause, and only with a position above zero, so it keeps the
	 * previous value otherwise.
	 */
	int savedPosition = 0;
	int surfaceWidth;
	int surfaceHeight;
	int videoWidth;
	int videoHeight;

	private int scaledWidth;
	private int scaledHeight;
	int lastErrorCode = 0;
	/**
	 * -1 means unknown. Each open resets it, and getDuration sets it again outside playback state.
	 */
	int cachedDuration;
	MediaController mediaController;
	MediaPlayer.OnCompletionListener completionListener;
	MediaPlayer.OnPreparedListener preparedListener;
	MediaPlayer.OnSeekCompleteListener seekCompleteListener;
	MediaPlayer.OnErrorListener errorListener;
	MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
	MediaPlayer.OnInfoListener infoListener;
	MediaPlayer.OnBufferingUpdateListener bufferingListener;
	
	CountProvider sourceListener;
	PlayerListener statusListener;
	Notifier seekListener;
	PlaybackControl trackListener;
	SeekListener dataListener;
	IndexProvider renderListener;
	Tag timeListener;
	Toggleable drmListener;
	DisplayHandler playerControlListener;
	RecoveryListener playStateListener;
	long lastEventTime;
	/**
	 * Position from seekTo that could not be applied because the player was not in playback state.
	 * It is cleared once a seek reaches the player or a new uri is opened.
	 */
	int pendingSeekPosition;

	boolean pendingPlay2;
	boolean isPrepared;
	boolean isStarted;
	boolean isPausedByUser;
	private boolean isSpecialDevice;

	UiVersion uiVersion;

	private DeviceType deviceType;

	protected Marker sizeChangeListener;
	
	protected final int stateIdle = 101;	protected final int stateInitialized = 102;	protected final int statePreparing = 103;
	protected final int statePrepared = 104;	protected final int stateStarted = 105;	protected final int statePaused = 106;

	
	/**
	 * Keys and values passed to mediaPlayer.setParameter by both open paths when player params are
	 * not disabled.
	 */
	protected final int paramBufferMode = 9500; 
	protected final int paramDecodeMode = 9501; 
	protected final int paramExtraMode = 9502;

	protected final int bufferTimeout = 1000; 
	protected final int defaultSpeed = 1;
	protected final int shortDelay = 500;
	protected final int longDelay = 2000;

	protected boolean useFixedSize = false;
	/**
	 * Filled by subclass sizing code only when sizeChangeListener is set.
	 */
	protected int[] videoSize = new int[2];
	/**
	 * Box that getVideoSize fits the video into. initScaledSizes overwrites it from dimension
	 * resources; these defaults stay only when the context is null.
	 */
	static int maxVideoWidth = 1920;
	static int maxVideoHeight = 1080;

	protected boolean keepAspectRatio = false;

	static int fullWidth = 1920;
	static int fourThreeWidth = 1440;
	static int fullHeight = 1080;
	public static boolean defaultSeekEnabled = true;

	private boolean isSeeking = false;

	private boolean completed = false;

	/**
	 * When positive, putRequestParams sends the elapsed milliseconds as a request-time header.
	 * run() clears it after every open attempt, so one start time is reported at most once.
	 */
	protected static long requestStartTime = 0;

	/**
	 * When true, reopenVideo skips its initial seekTo. initView sets it for UI 3.0 on two device
	 * types and nothing here sets it back.
	 */
	public static boolean skipInitialSeek = false;

	final Handler handler = new PlayViewHandler(this);
	/**
	 * Synchronized and static because requestStartTime is static and shared by every view
	 * instance.
	 */
	private static synchronized void run()
	{
		requestStartTime = 0;
	}
	
	
	
	/**
	 * The internal listeners are created once per view. attachListeners hands them to each new
	 * player, and resetMediaPlayer detaches them from the old one.
	 */
	SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
	

	MediaPlayer.OnVideoSizeChangedListener internalSizeListener = new VideoSizeListener(this);
	
	
	MediaPlayer.OnInfoListener internalInfoListener = new InfoListenerForwarder(this);
	
	
	MediaPlayer.OnSeekCompleteListener internalSeekListener = new SeekCompleteForwarder(this);
	
	
	MediaPlayer.OnPreparedListener internalPreparedListener = new PreparedListener(this);

	
	private final MediaPlayer.OnCompletionListener internalCompletionListener = new CompletionListener(this);
	
	
	final MediaPlayer.OnErrorListener internalErrorListener = new ErrorListener(this);
	
	
	private final MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new BufferingUpdateForwarder(this);
	
	private final CountProvider internalStatusListener = new PercentProvider(this);

	private final PlayerListener internalSeekStateListener = new ViewMessageSender(this);
	
	private final Notifier internalTrackListener = new ViewCallbackForwarder(this);

	private final PlaybackControl internalDataListener = new ControllerForwarder(this);

	
	private final SeekListener internalRenderListener = new ProgressMessageSender(this);
	
	final IndexProvider internalTimeListener = new DurationProvider(this);
	private final Toggleable internalDrmListener = new ControllerForwarder2(this);

	/**
	 * The sizes are static, so the most recently constructed view sets them for all instances.
	 * Each dimension resource is read and then scaled through ScaleUtils.
	 */
	private static void initScaledSizes(final Context context) {
		if (context != null) {
			final int primaryWidth = (int) context.getResources().getDimension(PlayerResIds.primaryId);
			final int primaryHeight = (int) context.getResources().getDimension(PlayerResIds.secondaryId);
			fullWidth = ScaleUtils.getInstance().scaleWidth(primaryWidth);
			fourThreeWidth = ScaleUtils.getInstance().scaleWidth((int) context.getResources().getDimension(PlayerResIds.tertiaryId));
			fullHeight = ScaleUtils.getInstance().scaleHeight(primaryHeight);
			maxVideoWidth = ScaleUtils.getInstance().scaleWidth(primaryWidth);
			maxVideoHeight = ScaleUtils.getInstance().scaleHeight(primaryHeight);
		}
	}

	public BaseLetvPlayView(final Context context) {
		super(context);
		className = getClass().getSimpleName();
		this.context = context;
		initScaledSizes(context);
		initView();
	}

	public BaseLetvPlayView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		initScaledSizes(context);
		initView();
	}

	public BaseLetvPlayView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		className = getClass().getSimpleName();
		this.context = context;
		initScaledSizes(context);
		initView();
	}

	/**
	 * Forwards to the caller's error listener with the current player; it does nothing when no
	 * listener is set.
	 */
	final void notifyError(final int what, final int extra) {
		if (errorListener != null) {
			errorListener.onError(mediaPlayer, what, extra);
		}
	}

	/**
	 * Does nothing when there is no player. Otherwise it resets and releases the player, then
	 * detaches every listener so late callbacks from it cannot reach this view. targetState is
	 * cleared only when isResetState is true, so a reopen keeps a pending start or pause request.
	 */
	private void resetMediaPlayer(final boolean isResetState) {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			final AbstractTvPlayer oldPlayer = mediaPlayer;
			if (oldPlayer != null) {
				oldPlayer.setOnSeekCompleteListener(null);
				oldPlayer.setOnInfoListener(null);
				oldPlayer.setOnPreparedListener(null);
				oldPlayer.setOnVideoSizeChangedListener(null);
				oldPlayer.setOnCompletionListener(null);
				oldPlayer.setOnErrorListener(null);
				oldPlayer.setOnBufferingUpdateListener(null);
				oldPlayer.setSeekListener((CountProvider) null);
				oldPlayer.setErrorListener((SeekListener) null);
				oldPlayer.setProgressListener((PlaybackControl) null);
				oldPlayer.setPositionListener((Notifier) null);
				oldPlayer.setPlayerListener((PlayerListener) null);
				oldPlayer.setCompletionListener((IndexProvider) null);
				oldPlayer.setMediaListener((Toggleable) null);
			}
			mediaPlayer = null;
			playerState = 0;
			if (isResetState) {
				targetState = 0;
			}
		}
	}

	// Reopens the current uri without pausing other audio or touching the controller.
	final void reopenVideo(final int seekPosition, final int firstSeekPosition) {
		// Returns silently; unlike startPlaying, it keeps no pending position.
		if ((videoUri == null) || (surfaceHolder == null)) {
			return;
		}

		// false keeps targetState, so a start requested before the reopen still applies once the
		// new player is prepared.
		resetMediaPlayer(false);
		try {
			mediaPlayer = createMediaPlayer();
			attachListeners();
			// Forces getDuration to query the new player.
			cachedDuration = -1;
			mediaPlayer.setBufferPosition(0);
			// infoLoggingEnabled is static and sticky: once true it stays true. Here it depends
			// only on the UI version, while startPlaying also requires a listed device type.
			if (!AbstractTvPlayer.infoLoggingEnabled) {
				AbstractTvPlayer.infoLoggingEnabled = (uiVersion == UiVersion.UIVERSION_30);
			}
			// firstSeekPosition travels only as the first-seek header; seekPosition goes through
			// seekTo below.
			putRequestParams(firstSeekPosition);
			mediaPlayer.setDataSource(context, videoUri, requestHeaders);

			if (!BrowserUtils.isPlayerParamsDisabled()){
				if (AbstractTvPlayer.infoLoggingEnabled) {
					mediaPlayer.setParameter(paramBufferMode, bufferTimeout);
					mediaPlayer.setParameter(paramDecodeMode, shortDelay);
				}else {
					mediaPlayer.setParameter(paramBufferMode, defaultSpeed);
				}
			}

			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.setDuration(internalTimeListener.getIndex());
			mediaPlayer.prepareAsync();
			// State 1 is preparing, so isInPlaybackState is false and the seekTo below only
			// records pendingSeekPosition.
			playerState = 1;

			if (!skipInitialSeek) {
				seekTo(seekPosition);
			}
			
			if (playerControlListener != null) {
				playerControlListener.hideControls();
			}
		} catch (IOException ex) {
			// An open or argument failure marks both states -1 before the internal error listener
			// runs.
			logger.debug("play3:" + "Unable to open content: " + videoUri);
			playerState = -1;
			targetState = -1;
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (java.lang.IllegalArgumentException ex) {
			logger.debug("play3:" + ex.getMessage() + "=" + "IllegalArgumentException");
			playerState = -1;
			targetState = -1;
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (Exception e) {
			logger.debug("play3:" + e + "=" + "Exception");
			// Other exceptions report the error but leave the states as they were, for example 1
			// if the throw came after prepareAsync.
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}finally{
			// Clears requestStartTime whether or not the open succeeded.
			run();
		}
	}

	private void startPlaying(final int seekPosition) {
		// Cleared first; when the uri or surface is missing, the position is kept for a later
		// openVideo.
		pendingPlay = 0;
		if ((videoUri == null) || (surfaceHolder == null)) {
			pendingPlay = seekPosition;
			return;
		}

		// Broadcasts a pause command to the music service before this player takes the audio
		// stream.
		Intent intent = new Intent("com.android.music.musicservicecommand");
		intent.putExtra("command", "pause");
		context.sendBroadcast(intent);
		resetMediaPlayer(false);
		try {
			mediaPlayer = createMediaPlayer();
			attachListeners();
			cachedDuration = -1;
			mediaPlayer.setBufferPosition(0);
			if (!AbstractTvPlayer.infoLoggingEnabled) {
				isSpecialDevice = (deviceType == DeviceType.DEVICE_X60) || (deviceType == DeviceType.DEVICE_MAX70)
						|| (deviceType == DeviceType.DEVICE_S250F) || (deviceType == DeviceType.DEVICE_S250U)
						|| (deviceType == DeviceType.DEVICE_S240F);
				AbstractTvPlayer.infoLoggingEnabled = (uiVersion == UiVersion.UIVERSION_30) && isSpecialDevice;
			}
			// The start position is sent only as the first-seek header, and only on UI 3.0 with a
			// position above zero. No seekTo is issued here.
			putRequestParams(seekPosition);
			mediaPlayer.setDataSource(context, videoUri, requestHeaders);

			if (!BrowserUtils.isPlayerParamsDisabled()){
				if (AbstractTvPlayer.infoLoggingEnabled) {
					mediaPlayer.setParameter(paramBufferMode, bufferTimeout);
					mediaPlayer.setParameter(paramDecodeMode, shortDelay);
				}else {
					mediaPlayer.setParameter(paramBufferMode, defaultSpeed);
				}
			}

			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.setDuration(internalTimeListener.getIndex());
			mediaPlayer.prepareAsync();
			playerState = 1;
			
			if((mediaPlayer != null)&&(mediaController != null)){
				mediaController.setMediaPlayer(this);

				// Anchors to the parent when it is a View, otherwise to this view.
				mediaController.setAnchorView((getParent() instanceof View) ? (View) getParent() : this);
				// State is 1 at this point, so the controller starts disabled.
				mediaController.setEnabled(isInPlaybackState());
			}
			
			if (playerControlListener != null) {
				playerControlListener.hideControls();
			}
		} catch (IOException ex) {
			logger.debug("play3:" + "Unable to open content: " + videoUri);
			playerState = -1;
			targetState = -1;
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (java.lang.IllegalArgumentException ex) {
			logger.debug("play3:" + ex.getMessage() + "=" + "IllegalArgumentException");
			playerState = -1;
			targetState = -1;
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (Exception e) {
			logger.debug("play3:" + e.getMessage() + "=" + "Exception");
			internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}finally{
			run();
		}
	}

	/**
	 * Opens the current uri once a surface exists, with the position still pending.
	 */
	final void openVideo() {
		startPlaying(pendingPlay);
	}

	/**
	 * Drops the player when the surface goes away; a later start or pause request is forgotten.
	 */
	final void stopLoading() {
		resetMediaPlayer(true);
	}

	/**
	 * Creates the header map only when none was given; a map passed to openVideo is written into
	 * directly. For example, if requestStartTime was set 6200 ms earlier, a warning is logged and
	 * request-time is set to about 6200. The else branch reads the clock again for the stored
	 * value, so it can differ slightly from the logged one. The final run() clears the start time.
	 */
	final void putRequestParams(final int position){
		if (requestHeaders == null) {
			requestHeaders = new HashMap<String, String>();
			if ((uiVersion == UiVersion.UIVERSION_30) && (position > 0)) {
				requestHeaders.put("first-seek", String.valueOf(position));
			}
			if (requestStartTime > 0) {
				logger.debug("playtime:" + (System.currentTimeMillis() - requestStartTime));
				final long requestTime = System.currentTimeMillis() - requestStartTime;
            	if(requestTime>5*1000){
	            	logger.warn("request-time:" + requestTime);
            	}
				requestHeaders.put("request-time", String.valueOf(requestTime));
			}
		} else {
			if ((uiVersion == UiVersion.UIVERSION_30) && (position > 0)) {
				requestHeaders.put("first-seek", String.valueOf(position));
			}
			if (requestStartTime > 0) {
				logger.debug("playtime:" + (System.currentTimeMillis() - requestStartTime));
				final long requestTime = System.currentTimeMillis() - requestStartTime;
            	if(requestTime>5*1000){
	            	logger.warn("request-time:" + requestTime);
            	}
				requestHeaders.put("request-time", String.valueOf(System.currentTimeMillis() - requestStartTime));
			}
		}
		run();
	}

	/**
	 * Registers the surface callback and push-buffer type, takes focus, and reads the UI version
	 * and device type once. The device check here covers two types, while startPlaying's check
	 * covers five.
	 */
	private void initView() {
		videoWidth = 0;
		videoHeight = 0;
		getHolder().addCallback(surfaceCallback);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		playerState = 0;
		targetState = 0;
		uiVersion = BrowserUtils.getUiVersion();
		deviceType = BrowserUtils.getDeviceType();
		

		isSpecialDevice = (deviceType == DeviceType.DEVICE_X60) || (deviceType == DeviceType.DEVICE_MAX70);
		if ((uiVersion == UiVersion.UIVERSION_30) && isSpecialDevice) {
			skipInitialSeek = true;
		}
	}

	/**
	 * Must run on each new player before setDataSource and prepareAsync so prepare, error and info
	 * events reach the internal forwarders.
	 */
	private void attachListeners() {
		mediaPlayer.setOnSeekCompleteListener(internalSeekListener);
		mediaPlayer.setOnInfoListener(internalInfoListener);
		mediaPlayer.setOnPreparedListener(internalPreparedListener);
		mediaPlayer.setOnVideoSizeChangedListener(internalSizeListener);
		mediaPlayer.setOnCompletionListener(internalCompletionListener);
		mediaPlayer.setOnErrorListener(internalErrorListener);
		mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
		mediaPlayer.setSeekListener(internalStatusListener);
		mediaPlayer.setErrorListener(internalRenderListener);
		mediaPlayer.setProgressListener(internalDataListener);
		mediaPlayer.setPositionListener(internalTrackListener);
		mediaPlayer.setPlayerListener(internalSeekStateListener);
		mediaPlayer.setCompletionListener(internalTimeListener);
		mediaPlayer.setMediaListener(internalDrmListener);
	}

	/**
	 * The isShowing result is ignored, so the controller is always shown.
	 */
	private void refreshController() {
		mediaController.isShowing();
		mediaController.show();
	}

	public final void setCompletionListener(final MediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}

	public final void setErrorListener(final MediaPlayer.OnErrorListener listener) {
		errorListener = listener;
	}

	public final void setPreparedListener(final MediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
	}

	public final void setSeekCompleteListener(final MediaPlayer.OnSeekCompleteListener listener) {
		seekCompleteListener = listener;
	}

	/**
	 * Acts on the given player rather than the field. playerState becomes 3 only in playback
	 * state, while targetState becomes 3 either way.
	 */
	public final void startPlayer(final MediaPlayer player) {
		logger.debug("play3:" + "------------------------start--------------------------");
		if (isInPlaybackState()) {
			player.start();
			playerState = 3;
		}
		targetState = 3;
	}
	
	/**
	 * Replaces the headers with param. When param is null, putRequestParams builds a new map.
	 */
	public final void openVideo(final Uri uri, final Map<String, String> param, final int pos) {
		videoUri = uri;
		requestHeaders = param;
		pendingSeekPosition = 0;
		startPlaying(pos);
		requestLayout();
		invalidate();
	}

	public final void setStatusListener(final PlayerListener listener) {
		statusListener = listener;
	}

	public final void setDataListener(final SeekListener listener) {
		dataListener = listener;
	}
	
	public final void setPlayerControlListener(final DisplayHandler listener) {
		playerControlListener = listener;
	}
	public final void setPlayStateListener(final RecoveryListener listener) {
		playStateListener = listener;
	}
	
	public abstract void setMediaSource(final Frc3DMode frc3DMode);

	/**
	 * An empty path is ignored. playUrl is derived by BufferMath, while the raw path is what gets
	 * opened, with no headers.
	 */
	public final void setVideoPath(final String path, final int seek) {
		if (!StringUtils.isEmpty(path)) {
			playUrl = BufferMath.toPlayUrl(path);
			openVideo(Uri.parse(path), null, seek);
		}
	}
	
	public final void enableAspectRatio() {
		keepAspectRatio = true;
	}

	public final void seekTo(final int msec) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
			pendingSeekPosition = 0;
		} else {
			pendingSeekPosition = msec;
		}
	}

	public final void enableFixedSize() {
		useFixedSize = true;
	}

	public final AbstractTvPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public final boolean isCompleted() {
		return completed;
	}

	public final void clearCompleted() {
		completed = false;
	}

	public abstract AbstractTvPlayer createMediaPlayer();

	public abstract void setVideoScale(final int scale);

	/**
	 * Asks the player to update progress. It records the position only in playback state and only
	 * when it is above zero.
	 */
	public final void savePositionAndPause() {
		final int currentPosition = getCurrentPosition();

		if (isInPlaybackState()) {
			mediaPlayer.updateProgress();
			if (currentPosition > 0) {
				savedPosition = currentPosition;
			}
		}
	}

	/**
	 * False for states -1, 0 and 1 and for a missing player; true for 3, 4 and any other value.
	 */
	public final boolean isInPlaybackState() {
		return (mediaPlayer != null) && (playerState != -1) && (playerState != 0)
				&& (playerState != 1);
	}

	/**
	 * States are cleared only when a player existed. The field is nulled in every case.
	 */
	public final void release() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			playerState = 0;
			targetState = 0;
		}
		mediaPlayer = null;
	}

	public final void start() {
		logger.debug("play3:" + "------------------------start--------------------------");
		if (isInPlaybackState()) {
			mediaPlayer.start();
			playerState = 3;
		}
		targetState = 3;
	}

	/**
	 * Errors from isPlaying or pause are swallowed. playerState becomes 4 only if the player was
	 * actually playing, but targetState becomes 4 regardless.
	 */
	public final void pause() {
		logger.debug("play3:" + "------------------------pause--------------------------");
		if (isInPlaybackState()) {
			try {
				if ((mediaPlayer != null) && (mediaPlayer.isPlaying())) {
					mediaPlayer.pause();
					playerState = 4;
				}
			} catch (Exception e) {
			}
		}
		targetState = 4;
	}

	public final int getCurrentPosition() {
		if (isInPlaybackState()) {
			int value = mediaPlayer.getCurrentPosition();
			return value;
		}
		return 0;
	}

	/**
	 * The first positive duration is cached. A non-positive value from the player is returned and
	 * queried again next time. Outside playback state, -1 is cached and returned.
	 */
	public final int getDuration() {

		if (isInPlaybackState()) {
			if (cachedDuration > 0) {
				return cachedDuration;
			}
			cachedDuration = mediaPlayer.getDuration();
			logger.debug("test333:" + cachedDuration);
			return cachedDuration;
		}
		int value = -1;
		cachedDuration = value;
		return value;
	}

	/**
	 * Any exception from the player counts as not playing.
	 */
	public final boolean isPlaying() {
		try {
			boolean value = (isInPlaybackState()) && (mediaPlayer.isPlaying());
			return value;
		} catch (Exception e) {
		}
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// True for every key outside the listed back, volume, menu and call keys. Only those other
		// keys are handled below.
		boolean isUnknown = ((keyCode != KeyEvent.KEYCODE_BACK)
				&& (keyCode != KeyEvent.KEYCODE_VOLUME_UP) && (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)
				&& (keyCode != 164) && (keyCode != KeyEvent.KEYCODE_MENU) && (keyCode != KeyEvent.KEYCODE_CALL) && (keyCode != KeyEvent.KEYCODE_ENDCALL));

		// Play/pause and headset hook toggle playback, play only starts, and stop and pause both
		// only pause; each of these consumes the key. Any other key just shows the controller and
		// falls through to the default handling.
		if ((isInPlaybackState()) && (isUnknown) && (mediaController != null)) {
			if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
				if (mediaPlayer.isPlaying()) {
					pause();
					mediaController.show();
				} else {
					start();
					mediaController.hide();
				}
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
				if (!mediaPlayer.isPlaying()) {
					start();
					mediaController.hide();
				}
				return true;
			}
			if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) || (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)) {
				if (mediaPlayer.isPlaying()) {
					pause();
					mediaController.show();
				}
				return true;
			}
			refreshController();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts from the default size for the video dimensions. Only when keepAspectRatio is on and
	 * the video is wider than 16:9 does it shrink one side. For example, a 1920x800 video in a
	 * 1920x1080 spec gives 1920*1080 > 800*1920, so the height becomes 800*1920/1920 = 800. A 4:3
	 * video keeps the full spec size.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size_width = getDefaultSize(videoWidth, widthMeasureSpec);
		int size_height = getDefaultSize(videoHeight, heightMeasureSpec);

		if ((keepAspectRatio) && (videoWidth > 0) && (videoHeight > 0)) {
			if (videoWidth * 9 > videoHeight * 16) {
				if (videoWidth * size_height > videoHeight * size_width) {
					size_height = videoHeight * size_width / videoWidth;
				} else if (videoWidth * size_height < videoHeight * size_width) {
					size_width = videoWidth * size_height / videoHeight;
				}
			}
			scaledWidth = size_width;
			scaledHeight = size_height;
		}

		logger.info("onMeasure, width:" + size_width + "," + "height:" + size_height + ", " + "mVideoWidth:" + videoWidth + ", "
				+ "mVideoHeight:" + videoHeight);

		setMeasuredDimension(size_width, size_height);
	}
	

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if ((isInPlaybackState()) && (mediaController != null)) {
			refreshController();
		}
		return false;
	}

	@Override
	public boolean onTrackballEvent(final MotionEvent event) {
		if ((isInPlaybackState()) && (mediaController != null)) {
			refreshController();
		}
		return false;
	}
	
	/**
	 * Reads the player's bufferPercent field; 0 without a player.
	 */
	public final int getBufferPercentage() {
		return (mediaPlayer != null) ? mediaPlayer.bufferPercent : 0;
	}

	public final boolean canPause() {
		return isPrepared;
	}

	public final boolean canSeekBackward() {
		return isStarted;
	}

	public final boolean canSeekForward() {
		return isPausedByUser;
	}

	public final int getAudioSessionId() {
		return (mediaPlayer != null) ? mediaPlayer.getAudioSessionId() : 0;
	}

	/**
	 * Scales the video so the larger of its two ratios to the max box becomes 1, keeping the
	 * aspect. For example, 720x576 against 1920x1080 gives ratio max(0.375, 0.533) = 0.533, so
	 * about 1350x1080; 1280x720 gives 1920x1080. Returns null without a player.
	 */
	protected final int[] getVideoSize() {
		if (mediaPlayer == null) {
			return null;
		}
		int width = mediaPlayer.getVideoWidth();
		int height = mediaPlayer.getVideoHeight();
		int[] info = new int[2];
		float ratio = Math.max((float) width / maxVideoWidth, (float) height / maxVideoHeight);
		info[0] = (int) Math.ceil(width / ratio);
		info[1] = (int) Math.ceil(height / ratio);
		return info;
	}

}
