/*
 * Sizes and centers the video surface in its FrameLayout parent, and selects a 3D mode by writing
 * the "persist.sys.3dmode" system property. setVideoScale lays out a chosen size directly when
 * useFixedSize is set, and otherwise hands off to run(). run() takes the size from a stored
 * override, or from the "ratio" preference and the player's video size. Both methods write
 * overrideWidth and overrideHeight, which run() reuses on later calls while both are above 0.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemProperties;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.letv.core.util.SharedPreferencesManager;
import com.letv.tv.player.core.listener.Marker;

public class LetvPlayViewX60 extends BaseLetvPlayView {
    private int overrideHeight;
    private int overrideWidth;

    public LetvPlayViewX60(Context ctx) {
        super(ctx);
        this.overrideHeight = 0;
    }

    public LetvPlayViewX60(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.overrideHeight = 0;
    }

    public LetvPlayViewX60(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        this.overrideHeight = 0;
    }

    /**
     * Needs a media player; without one, nothing changes. The chosen size goes to the
     * SurfaceHolder buffer, to videoSize when a listener is set, and to the layout params.
     */
    private void run() {
        if (getMediaPlayer() != null) {
            MediaPlayer p = getMediaPlayer();
            int myw = p.getVideoWidth();
            int myh = p.getVideoHeight();
            // A stored override takes priority over the preference, so preference changes have no
            // effect while useFixedSize holds a positive override.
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
                    // Preferences other than 1 and 2 scale the video's own size by the larger of
                    // its two ratios to the maximum. For example, 3840 x 2160 against a 1920 x
                    // 1080 limit gives scale 2.0 and 1920 x 1080.
                    if (ratio != 1 && ratio != 2) {
                        // fit the video into the screen, keeping its aspect ratio
                        float maxWidth = this.maxVideoWidth;
                        float maxHeight = this.maxVideoHeight;
                        int width = sizes[0];
                        int height = sizes[1];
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
                    this.overrideHeight = sizes[1];
                }
            }
            final SurfaceHolder surfaceHolder = getHolder();
            // Only this path resizes the surface buffer; setVideoScale's fixed-size branch changes
            // layout params alone.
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
            layp.gravity = 17;
            // Gravity 17 is Gravity.CENTER; the cast requires a FrameLayout parent.
            setLayoutParams(layp);
        }
    }

    /**
     * Flag -1 goes straight to run(). Flags 0 and unknown values take getVideoSize(), 1 takes
     * fourThreeWidth x fullHeight, and 2 takes fullWidth x fullHeight.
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
        // Any non-null size is used as is, with no check that its sides are positive.
        if (sizes != null) {
            int myw = sizes[0];
            int myh = sizes[1];
            // With useFixedSize the size is stored and laid out at once. Without it the size is
            // only logged, and run() works out the size again from the preference.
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
     * Each mode writes one value: 2D writes "0", 2D-to-3D "1", side-by-side "2" and top-and-bottom
     * "3". Other modes write nothing.
     */
    @Override
    public final void setMediaSource(Frc3DMode mode) {
        switch (mode) {
            case FRC_3DMODE_FLAG:
                // FLAG reuses the side-by-side value after playback completes and the 2D value
                // before. The persist. prefix keeps the property across reboots.
                if (super.isCompleted()) {
                    SystemProperties.set("persist.sys.3dmode", "2");
                    return;
                } else {
                    SystemProperties.set("persist.sys.3dmode", "0");
                    return;
                }
            case FRC_3DMODE_2D:
                SystemProperties.set("persist.sys.3dmode", "0");
                break;
            case FRC_3DMODE_2D_TO_3D:
                SystemProperties.set("persist.sys.3dmode", "1");
                break;
            case FRC_3DMODE_3D_SIDE_BY_SIDE:
                SystemProperties.set("persist.sys.3dmode", "2");
                break;
            case FRC_3DMODE_3D_TOP_N_BOTTOM:
                SystemProperties.set("persist.sys.3dmode", "3");
                break;
            default:
        }
    }

    @Override
    public final AbstractTvPlayer createMediaPlayer() {
        return new BufferingMediaPlayer();
    }
}
