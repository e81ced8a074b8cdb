/*
 * Sizes and centers the video surface in its FrameLayout parent, and switches on automatic 3D
 * format detection through the TV API's ThreeDimensionManager once playback has completed. Sizing
 * follows the same pattern as the other play views. setVideoScale either lays out a chosen size
 * directly or defers to run(), and both share overrideWidth and overrideHeight, so a stored size
 * is reused while useFixedSize is set. A 3D request first asks the player manager whether the
 * input signal is stable, and does nothing more when it is not.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.letv.core.util.SharedPreferencesManager;
import com.letv.tv.player.core.listener.Marker;
import com.mstar.android.tvapi.common.ThreeDimensionManager;
import com.mstar.android.tvapi.common.TvManager;
import com.mstar.android.tvapi.common.exception.TvCommonException;
import com.mstar.android.tvapi.common.vo.Enum3dType;
import com.mstar.android.tvapi.common.vo.EnumScalerWindow;

public class LetvPlayViewS250 extends BaseLetvPlayView {
    /**
     * Taken once from the TvManager singleton in each constructor and used only by setMediaSource.
     */
    private final ThreeDimensionManager mManager;
    private int overrideHeight;
    private int overrideWidth;

    public LetvPlayViewS250(Context context) {
        super(context);
        this.mManager = TvManager.getInstance().getThreeDimensionManager();
        this.overrideHeight = 0;
    }

    public LetvPlayViewS250(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mManager = TvManager.getInstance().getThreeDimensionManager();
        this.overrideHeight = 0;
    }

    public LetvPlayViewS250(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mManager = TvManager.getInstance().getThreeDimensionManager();
        this.overrideHeight = 0;
    }

    /**
     * Does nothing while there is no media player. Otherwise it applies a size to the
     * SurfaceHolder buffer and the layout params: a stored override if useFixedSize allows it,
     * else a size from the "ratio" preference.
     */
    private void run() {
        if (getMediaPlayer() != null) {
            MediaPlayer p = getMediaPlayer();
            int myw = p.getVideoWidth();
            int myh = p.getVideoHeight();
            // The reuse branch needs both override values above 0, so a stored size with a zero
            // side is ignored and recomputed.
            if (useFixedSize && this.overrideWidth > 0 && this.overrideHeight > 0) {
                myw = this.overrideWidth;
                myh = this.overrideHeight;
            } else {
                int[] sizes;
                if (this.context == null) {
                    sizes = null;
                } else {
                    sizes = new int[2];
                    int ratio = SharedPreferencesManager.getIntDefault("ratio");
                    switch (ratio) {
                        case 0:
                            sizes[0] = getMediaPlayer().getVideoWidth();
                            sizes[1] = getMediaPlayer().getVideoHeight();
                            break;
                        case 1:
                            sizes[0] = this.fourThreeWidth;
                            sizes[1] = this.fullHeight;
                            break;
                        case 2:
                            sizes[0] = this.fullWidth;
                            sizes[1] = this.fullHeight;
                            break;
                        default:
                            sizes[0] = getMediaPlayer().getVideoWidth();
                            sizes[1] = getMediaPlayer().getVideoHeight();
                            break;
                    }
                    if (ratio != 1 && ratio != 2) {
                        // fit the video into the screen, keeping its aspect ratio
                        float maxWidth = this.maxVideoWidth;
                        float maxHeight = this.maxVideoHeight;
                        int width = sizes[0];
                        int height = sizes[1];
                        // Example with a 1920 x 1080 limit and a 1280 x 720 video: both ratios are
                        // about 0.667, so the video scales up to roughly 1920 x 1080. A video
                        // larger than the limit scales down the same way.
                        float scale = Math.max(width / maxWidth, height / maxHeight);
                        int scaledWidth = (int) Math.ceil(width / scale);
                        int scaledHeight = (int) Math.ceil(height / scale);
                        sizes[0] = scaledWidth;
                        this.overrideWidth = scaledWidth;
                        sizes[1] = scaledHeight;
                        this.overrideHeight = scaledHeight;
                    }
                }
                if (sizes != null) {
                    myw = sizes[0];
                    myh = sizes[1];
                    this.overrideWidth = sizes[0];
                    // These fields feed the reuse branch on the next call.
                    this.overrideHeight = sizes[1];
                }
            }
            final SurfaceHolder surfaceHolder = getHolder();
            surfaceHolder.setFixedSize(myw, myh);
            if (this.sizeChangeListener != null) {
                this.videoSize[0] = myw;
                this.videoSize[1] = myh;
                Marker listener = this.sizeChangeListener;
                int[] size = this.videoSize;
            }
            FrameLayout.LayoutParams layp = (FrameLayout.LayoutParams) getLayoutParams();
            layp.width = myw;
            layp.height = myh;
            // 17 is Gravity.CENTER; the cast requires a FrameLayout parent.
            layp.gravity = 17;
            setLayoutParams(layp);
        }
    }

    /**
     * Returns false if the player manager throws, so a failed query is treated as an unstable
     * signal.
     */
    private boolean isSignalStable() {
        boolean bStable = false;
        try {
            if (TvManager.getInstance().getPlayerManager().isSignalStable()) {
                bStable = true;
            }
        } catch (TvCommonException e) {
            e.printStackTrace();
        }
        PlayerLog.debug(" isSignalStable = " + bStable);
        return bStable;
    }

    /**
     * Flag -1 leaves sizes null and goes to run(). Flags 0 and unknown values use getVideoSize(),
     * 1 uses fourThreeWidth x fullHeight, and 2 uses fullWidth x fullHeight.
     */
    @Override
    public final void setVideoScale(int flag) {
        int[] sizes = null;
        switch (flag) {
            case -1:
                break;
            case 0:
                sizes = getVideoSize();
                break;
            case 1:
                sizes = new int[]{this.fourThreeWidth, this.fullHeight};
                break;
            case 2:
                sizes = new int[]{this.fullWidth, this.fullHeight};
                break;
            default:
                sizes = getVideoSize();
                break;
        }
        // Any non-null size is applied, including one with a zero or negative side; only a null
        // size goes to run().
        if (sizes != null) {
            int myw = sizes[0];
            int myh = sizes[1];
            // In this branch the size reaches the layout params but not the SurfaceHolder buffer,
            // which keeps whatever run() last set.
            if (useFixedSize) {
                this.overrideWidth = myw;
                this.overrideHeight = myh;
                PlayerLog.info("adjust5------:w:" + this.overrideWidth + ", h:" + this.overrideHeight);
                if (this.sizeChangeListener != null) {
                    this.videoSize[0] = myw;
                    this.videoSize[1] = myh;
                    Marker listener = this.sizeChangeListener;
                    int[] size = this.videoSize;
                }
                FrameLayout.LayoutParams layp;
                layp = (FrameLayout.LayoutParams) getLayoutParams();
                layp.width = myw;
                layp.height = myh;
                layp.gravity = 17;
                setLayoutParams(layp);
            } else {
                PlayerLog.info("adjust6------:w:" + myw + ", h:" + myh);
                run();
            }
        } else {
            run();
        }
    }

    /**
     * Only FRC_3DMODE_FLAG is acted on, and only after playback has completed; every other mode
     * returns without touching the 3D manager.
     */
    @Override
    public final void setMediaSource(Frc3DMode mode) {
        PlayerLog.debug("handler3D");
        Enum3dType m3dtype;
        switch (mode) {
            case FRC_3DMODE_FLAG:
                if (!super.isCompleted()) {
                    return;
                }
                PlayerLog.debug("\u81ea\u52a8\u5408\u5c4f");
                // Detection is attempted only on a stable signal, and an unstable one is just
                // logged.
                if (isSignalStable()) {
                    try {
                        // Order matters: the format detected on the main window is enabled, then
                        // detection is flagged on. A TvCommonException at any step is printed and
                        // ends the call, so later steps may not run.
                        m3dtype = this.mManager.detect3dFormat(EnumScalerWindow.E_MAIN_WINDOW);
                        this.mManager.enable3d(m3dtype);
                        this.mManager.set3dFormatDetectFlag(true);
                        return;
                    } catch (TvCommonException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                PlayerLog.debug("Signal Not Stable!!!");
                break;
            default:
        }
    }

    @Override
    public final AbstractTvPlayer createMediaPlayer() {
        return new ProgressTvPlayer();
    }
}
