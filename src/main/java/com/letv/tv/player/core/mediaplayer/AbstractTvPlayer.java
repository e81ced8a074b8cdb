/*
 * Base class for the TV players. It extends the framework MediaPlayer with listener slots and with
 * buffering and progress fields, which subclasses, PlayerHandler and the info listeners in this
 * package read and write directly. The constructor creates a PlayerHandler, so messages sent with
 * the MSG_ codes reach the listeners on the thread that built the player. Subclasses implement
 * updateProgress. ProgressTvPlayer calls checkCompletion from it to fire end-of-content calls on
 * the PlaybackControl listener. The completion and near-end flags stay set until resetCompletion
 * or resetNearEnd clears them.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;
import android.os.Handler;

import com.letv.core.log.Logger;
import com.letv.tv.player.core.listener.CountProvider;
import com.letv.tv.player.core.listener.IndexProvider;
import com.letv.tv.player.core.listener.Notifier;
import com.letv.tv.player.core.listener.PlaybackControl;
import com.letv.tv.player.core.listener.PlayerListener;
import com.letv.tv.player.core.listener.SeekListener;
import com.letv.tv.player.core.listener.Toggleable;

public abstract class AbstractTvPlayer extends MediaPlayer {
    public static int maxBuffer = 15;
    protected boolean stopped;
    /**
     * Class-wide gate for checkCompletion; it starts true and no shown code changes it.
     */
    private static boolean progressCheckEnabled = true;
    /**
     * Set when checkCompletion calls start() on the PlaybackControl; only resetCompletion clears
     * it, so seeking back before the threshold does not re-arm it.
     */
    protected boolean completionFired;
    protected boolean nearEndFired;
    private int lastSeekPosition;
    private int bufferPosition;
    /**
     * True between a buffering-start event and the matching end; the info listeners and
     * PlayerHandler change it only when a PlayerListener is set.
     */
    protected boolean buffering;
    protected PlayerListener playerListener = null;
    private CountProvider seekListener = null;
    /**
     * Package-private so PlayerHandler can call it for MSG_ERROR messages.
     */
    SeekListener errorListener = null;
    private IndexProvider completionListener = null;
    private Notifier positionListener = null;
    private PlaybackControl progressListener = null;
    protected Toggleable mediaListener;
    protected Logger logger;
    private final String tag;
    protected int state;
    protected int duration;
    protected int position;
    protected int bufferPercent;
    /**
     * The codes 101 to 105 are the cases PlayerHandler switches on; sending them through handler
     * runs the listener calls on the handler's thread.
     */
    protected final int MSG_ERROR;
    protected final int MSG_RESUME;
    protected final int MSG_PAUSE;
    protected final int MSG_INFO;
    protected final int MSG_COMPLETE;
    protected Handler handler;
    public static boolean infoLoggingEnabled = false;

    public AbstractTvPlayer() {
        this.tag = "TvClientPlayer";
        this.logger = new Logger(this.tag);
        this.state = 0;
        this.duration = 585;
        this.position = 0;
        this.bufferPercent = 0;
        this.MSG_ERROR = 101;
        this.MSG_RESUME = 102;
        this.MSG_PAUSE = 103;
        this.MSG_INFO = 104;
        this.MSG_COMPLETE = 105;
        this.stopped = false;
        this.completionFired = false;
        this.nearEndFired = false;
        this.lastSeekPosition = 0;
        this.bufferPosition = 0;
        this.buffering = false;
        // Handler's no-argument constructor binds to the current thread's Looper, so a player must
        // be built on a thread that has one, such as the main thread.
        this.handler = new PlayerHandler(this);
    }

    // Fires the completion callback once the playback position reaches the threshold,
    // and the near-end callback 5 seconds before it.
    protected final void checkCompletion() {
        // With no PlaybackControl set the threshold is 0, which fails the threshold > 0 test, so
        // nothing fires.
        int threshold;
        if (this.progressListener == null) {
            threshold = 0;
        } else {
            threshold = this.progressListener.getPosition();
        }
        // Example with a threshold of 60000 ms: at 56000 the near-end branch fires once, since
        // 55000 <= 56000; at 61000 completion fires; a seek back to 50000 clears nearEndFired so
        // near-end can fire again.
        if (progressCheckEnabled && !this.stopped && !this.completionFired && threshold > 0) {
            if (threshold <= getCurrentPosition()) {
                this.completionFired = true;
                if (this.progressListener != null) {
                    this.progressListener.start();
                }
            } else if (!this.nearEndFired && threshold - 5000 <= getCurrentPosition()) {
                this.nearEndFired = true;
                if (this.progressListener != null) {
                    this.progressListener.stop();
                }
            } else if (threshold - 5000 > getCurrentPosition()) {
                // Moving back before the five-second window re-arms only the near-end call, not
                // completion.
                this.nearEndFired = false;
            }
        }
    }

    public final void resetCompletion() {
        this.completionFired = false;
    }

    public abstract void updateProgress();

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setPlayerListener(PlayerListener l) {
        this.playerListener = l;
    }

    public final void setSeekListener(CountProvider seekListener) {
        this.seekListener = seekListener;
    }

    public final void setCompletionListener(IndexProvider completionListener) {
        this.completionListener = completionListener;
    }

    public final void setPositionListener(Notifier positionListener) {
        this.positionListener = positionListener;
    }

    public final void setProgressListener(PlaybackControl l) {
        this.progressListener = l;
    }

    public final void setErrorListener(SeekListener l) {
        this.errorListener = l;
    }

    public final void setMediaListener(Toggleable mediaListener) {
        this.mediaListener = mediaListener;
    }

    public final void resetNearEnd() {
        this.nearEndFired = false;
    }

    public final void setBufferPosition(int bufferPosition) {
        this.bufferPosition = bufferPosition;
    }

    public final Notifier getPositionListener() {
        return this.positionListener;
    }

    public final Toggleable getMediaListener() {
        return this.mediaListener;
    }

    public final CountProvider getSeekListener() {
        return this.seekListener;
    }

    public final SeekListener getErrorListener() {
        return this.errorListener;
    }

    public final void resetBuffering() {
        this.buffering = false;
    }

    /**
     * Returns the value stored by setDuration, not the framework's getDuration.
     */
    public final int getPlaybackDuration() {
        return this.duration;
    }

    public final int getBufferPosition() {
        return this.bufferPosition;
    }

    public final PlayerListener getPlayerListener() {
        return this.playerListener;
    }

    public final void setBufferPercent(int bufferPercent) {
        this.bufferPercent = bufferPercent;
    }

    /**
     * The vendor firmware's hidden player setting (keys 9500, 9501); the standard framework has no
     * such call, so nothing is sent.
     */
    public boolean setParameter(int key, int value) {
        // Returns false in every case, so callers see the setting as not applied unless a subclass
        // overrides this.
        return false;
    }


}
