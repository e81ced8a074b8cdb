/*
 * Applies aspect-ratio choices both to the TV picture manager and to the view's override size, and
 * toggles side-by-side 3D through ThreeDimensionHelper. setVideoScale and run() both go through
 * startPlaying while holding this view's lock. An explicit flag updates aspectMode and is
 * remembered in lastAspectMode. run(), which passes -1, replays that remembered flag; while
 * nothing is remembered, it derives the size from aspectMode instead. The player created here gets
 * this view as its playback listener.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.core.util.SharedPreferencesManager;
import com.letv.tv.player.core.listener.ActionCallback;
import com.letv.tv.player.core.listener.Marker;
import com.letv.tv.player.core.util.ThreeDimensionHelper;
import com.tvos.common.TvManager;
import com.tvos.common.exception.TvCommonException;
import com.tvos.common.vo.TvOsType;

public class LetvPlayViewS50 extends BaseLetvPlayView implements ActionCallback {
    /**
     * Current mode: 0 auto, 1 4:3, 2 16:9. It starts from the "ratio" preference and changes only
     * when startPlaying handles flag 0, 1 or 2.
     */
    private int aspectMode;
    private final String ratioKey;
    private int overrideHeight;
    private int overrideWidth;
    /**
     * Starts at -1 and then holds the last flag given to startPlaying. -1 means no explicit choice
     * has been made yet.
     */
    private int lastAspectMode;

    public LetvPlayViewS50(Context ctx) {
        super(ctx);
        this.aspectMode = 0;
        this.ratioKey = "ratio";
        this.overrideHeight = 0;
        this.lastAspectMode = -1;
        this.aspectMode = SharedPreferencesManager.getIntDefault("ratio");
    }

    public LetvPlayViewS50(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.aspectMode = 0;
        this.ratioKey = "ratio";
        this.overrideHeight = 0;
        this.lastAspectMode = -1;
        this.aspectMode = SharedPreferencesManager.getIntDefault("ratio");
    }

    public LetvPlayViewS50(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        this.aspectMode = 0;
        this.ratioKey = "ratio";
        this.overrideHeight = 0;
        this.lastAspectMode = -1;
        this.aspectMode = SharedPreferencesManager.getIntDefault("ratio");
    }

    /**
     * Stores the size as the override, and copies it into videoSize only when a size listener is
     * registered.
     */
    private void setOverrideSize(int myw, int myh) {
        this.overrideWidth = myw;
        this.overrideHeight = myh;
        if (this.sizeChangeListener != null) {
            this.videoSize[0] = myw;
            this.videoSize[1] = myh;
            Marker listener = this.sizeChangeListener;
            int[] size = this.videoSize;
        }
    }

    /**
     * Example: setVideoScale(1) sets aspectMode 1, selects E_4x3, stores 1440 x 1080 and remembers
     * 1. A later run() then turns -1 into 1 and repeats that case.
     */
    private void startPlaying(int resetRatio) {
        if (resetRatio == -1) {
            resetRatio = this.lastAspectMode;
        }
        int[] sizes;
        TvOsType.EnumVideoArcType videoScale;
        switch (resetRatio) {
            // Reached only while lastAspectMode is still -1; the block after the switch handles
            // that case.
            case -1:
                break;
            case 0:
                try {
                    // aspectMode is set before the call that can throw, so a failure changes the
                    // mode but leaves the override size as it was.
                    this.aspectMode = 0;
                    TvManager.getPictureManager().setAspectRatio(TvOsType.EnumVideoArcType.E_AUTO);
                    setOverrideSize(1920, 1080);
                } catch (TvCommonException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    this.aspectMode = 1;
                    TvManager.getPictureManager().setAspectRatio(TvOsType.EnumVideoArcType.E_4x3);
                    setOverrideSize(1440, 1080);
                } catch (TvCommonException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    this.aspectMode = 2;
                    TvManager.getPictureManager().setAspectRatio(TvOsType.EnumVideoArcType.E_16x9);
                    setOverrideSize(1920, 1080);
                } catch (TvCommonException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Unknown flags take getVideoSize(); a null result leaves the override untouched,
                // but the flag is still remembered.
                sizes = getVideoSize();
                if (sizes != null) {
                    setOverrideSize(sizes[0], sizes[1]);
                    break;
                }
                break;
        }
        if (resetRatio == -1) {
            sizes = new int[2];
            // A stored override is reused when useFixedSize allows it; otherwise aspectMode picks
            // the 4:3 or full size, with 0 and 2 both meaning full.
            if (this.useFixedSize && this.overrideWidth > 0 && this.overrideHeight > 0) {
                sizes[0] = this.overrideWidth;
                sizes[1] = this.overrideHeight;
            } else if (this.context == null) {
                sizes = null;
            } else {
                sizes = new int[2];
                switch (this.aspectMode) {
                    case 1:
                        sizes[0] = this.fourThreeWidth;
                        sizes[1] = this.fullHeight;
                        break;
                    default:
                        sizes[0] = this.fullWidth;
                        sizes[1] = this.fullHeight;
                        break;
                }
            }
            // The picture manager's aspect ratio is set again from aspectMode, so the TV setting
            // matches the size being stored.
            if (this.aspectMode == 2) {
                videoScale = TvOsType.EnumVideoArcType.E_16x9;
            } else if (this.aspectMode == 1) {
                videoScale = TvOsType.EnumVideoArcType.E_4x3;
            } else {
                videoScale = TvOsType.EnumVideoArcType.E_AUTO;
            }
            try {
                TvManager.getPictureManager().setAspectRatio(videoScale);
            } catch (TvCommonException e) {
                e.printStackTrace();
            }
            setOverrideSize(sizes[0], sizes[1]);
        }
        this.lastAspectMode = resetRatio;
    }

    /**
     * Acts only when the view is 1920 or 1440 wide, the two widths startPlaying stores. The lock
     * keeps it from running startPlaying at the same time as setVideoScale.
     */
    @Override
    public final void run() {
        int mywidth = getWidth();
        if (mywidth == 1920 || mywidth == 1440) {
            synchronized (this) {
                startPlaying(-1);
            }
        }
    }

    @Override
    public final void setVideoScale(int flag) {
        synchronized (this) {
            startPlaying(flag);
        }
    }

    /**
     * Each branch reads the current 3D type first and changes it only when it differs, so a
     * repeated request does nothing. A TvCommonException from the helper is printed, and the call
     * ends.
     */
    @Override
    public final void setMediaSource(Frc3DMode mode) {
        try {
            PlayerLog.verbose("3dtest:" + ThreeDimensionHelper.getCurrentType());
            switch (mode) {
                case FRC_3DMODE_FLAG:
                    // After completion, FLAG switches on side-by-side; before completion, it
                    // switches 3D off.
                    if (super.isCompleted()) {
                        if (ThreeDimensionHelper.getCurrentType() != TvOsType.Enum3dType.EN_3D_SIDE_BY_SIDE_HALF) {
                            ThreeDimensionHelper.enableSideBySide();
                            return;
                        }
                        return;
                    } else if (ThreeDimensionHelper.getCurrentType() != TvOsType.Enum3dType.EN_3D_NONE) {
                        ThreeDimensionHelper.disable();
                        return;
                    } else {
                        return;
                    }
                case FRC_3DMODE_2D:
                    if (ThreeDimensionHelper.getCurrentType() != TvOsType.Enum3dType.EN_3D_NONE) {
                        ThreeDimensionHelper.disable();
                        return;
                    }
                    return;
                // 2D-to-3D, top-and-bottom and any other mode leave the 3D state as it is.
                case FRC_3DMODE_2D_TO_3D:
                default:
                    return;
                case FRC_3DMODE_3D_SIDE_BY_SIDE:
                    if (ThreeDimensionHelper.getCurrentType() != TvOsType.Enum3dType.EN_3D_SIDE_BY_SIDE_HALF) {
                        ThreeDimensionHelper.enableSideBySide();
                        return;
                    }
                    return;
            }
        } catch (TvCommonException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final AbstractTvPlayer createMediaPlayer() {
        // Registering this view as the playback listener lets the player call back into its
        // ActionCallback side.
        ProgressTvPlayer player = new ProgressTvPlayer();
        player.setPlaybackListener(this);
        return player;
    }
}
