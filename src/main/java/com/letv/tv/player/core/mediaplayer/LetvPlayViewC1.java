/*
 * Sizes and centers the video surface inside its FrameLayout parent, and passes 3D mode requests
 * to a DisplayHelper. setVideoScale turns a scale flag into a width and height. It either applies
 * that size to the layout params directly or defers to run(), which works the size out from the
 * stored "ratio" preference and the player's video dimensions. The two paths share overrideWidth
 * and overrideHeight, so a size stored by one is reused by later run() calls while useFixedSize is
 * set.
 */
package com.letv.tv.player.core.mediaplayer;

import android.app.SystemWriteManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.letv.core.util.SharedPreferencesManager;
import com.letv.tv.player.core.listener.Marker;
import com.letv.tv.player.core.util.DisplayHelper;

public class LetvPlayViewC1 extends BaseLetvPlayView {
    /**
     * Holds the last applied size; run() reuses it only when both it and overrideHeight are above
     * 0.
     */
    private int overrideWidth;
    private int overrideHeight = 0;
    DisplayHelper displayHelper;

    public LetvPlayViewC1(Context ctx) {
        super(ctx);
        // setSystemWriteManager is called on the DisplayHelper class, not on the displayHelper
        // instance created on the next line.
        SystemWriteManager sw = (SystemWriteManager) ctx.getSystemService("system_write");
        this.displayHelper = new DisplayHelper();
        DisplayHelper.setSystemWriteManager(sw);
    }

    public LetvPlayViewC1(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        SystemWriteManager sw = (SystemWriteManager) ctx.getSystemService("system_write");
        this.displayHelper = new DisplayHelper();
        DisplayHelper.setSystemWriteManager(sw);
    }

    public LetvPlayViewC1(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        SystemWriteManager sw = (SystemWriteManager) ctx.getSystemService("system_write");
        this.displayHelper = new DisplayHelper();
        DisplayHelper.setSystemWriteManager(sw);
    }

    /**
     * Picks the surface size and applies it to both the SurfaceHolder buffer and the layout
     * params, and does nothing while getMediaPlayer() returns null. Preference values 1 and 2 take
     * the base view's 4:3 or full sizes as they are. Value 0 and any other value start from the
     * video's own size and scale it to fit within maxVideoWidth by maxVideoHeight.
     */
    private void run() {
        if (getMediaPlayer() != null) {
            MediaPlayer p = getMediaPlayer();
            int myw = p.getVideoWidth();
            int myh = p.getVideoHeight();
            // A size stored by an earlier call wins over the preference, so a changed "ratio" has
            // no effect here until useFixedSize is off or an override is 0.
            if (useFixedSize && this.overrideWidth > 0 && this.overrideHeight > 0) {
                myw = this.overrideWidth;
                myh = this.overrideHeight;
            } else {
                int[] sizes;
                // With no context the preference is skipped, and the player's raw video size is
                // applied.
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
                        // The larger ratio decides, so one side reaches its limit and the other
                        // fits inside. Example with a 1920 x 1080 limit and a 640 x 480 video:
                        // scale = max(0.333, 0.444) = 0.444, which gives about 1440 x 1080.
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
                    // Storing the result lets the next run() take the reuse branch while
                    // useFixedSize is set.
                    this.overrideWidth = sizes[0];
                    this.overrideHeight = sizes[1];
                }
            }
            final SurfaceHolder surfaceHolder = getHolder();
            // Only this path sets the surface buffer size, because setVideoScale's fixed-size path
            // changes only the layout params.
            surfaceHolder.setFixedSize(myw, myh);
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
            // 17 is Gravity.CENTER, so a surface smaller than its parent sits in the middle. The
            // cast requires a FrameLayout parent.
            layp.gravity = 17;
            setLayoutParams(layp);
        }
    }

    /**
     * For flag, -1 keeps the current sizing, 0 and unknown values take getVideoSize(), 1 gives
     * fourThreeWidth x fullHeight and 2 gives fullWidth x fullHeight. A null size, or one without a
     * positive width and height, falls through to run().
     */
    @Override
    public final void setVideoScale(int flag) {
        // For -1, sizes stays null, so control goes straight to run().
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
        // A null size, or a width or height of 0 or less, is not applied; run() computes the size
        // from the preference instead.
        if (sizes != null && sizes[0] > 0 && sizes[1] > 0) {
            int myw = sizes[0];
            int myh = sizes[1];
            // With useFixedSize the size is stored and laid out now, and later run() calls reuse
            // it. Without it the size is only logged, and run() works out its own.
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

    @Override
    public final void setMediaSource(Frc3DMode mode) {
        // FLAG follows playback state: after completion it sets mode 0, as side-by-side does, and
        // otherwise it resets, as 2D does. Top-and-bottom sets mode 1, and any other mode changes
        // nothing.
        switch (mode) {
            case FRC_3DMODE_FLAG:
                if (super.isCompleted()) {
                    this.displayHelper.setMode(0);
                    return;
                } else {
                    this.displayHelper.reset();
                    return;
                }
            case FRC_3DMODE_2D:
                this.displayHelper.reset();
                break;
            case FRC_3DMODE_2D_TO_3D:
                this.displayHelper.setMode(0);
                break;
            case FRC_3DMODE_3D_SIDE_BY_SIDE:
                this.displayHelper.setMode(0);
                break;
            case FRC_3DMODE_3D_TOP_N_BOTTOM:
                this.displayHelper.setMode(1);
                break;
            default:
        }
    }

    @Override
    public final AbstractTvPlayer createMediaPlayer() {
        return new BufferingMediaPlayer();
    }
}
