package com.tvos.common;

import com.tvos.common.exception.TvCommonException;
import com.tvos.common.vo.TvOsType;

/**
 * Stand-in for the TvOS SDK's entry point (vendor TV API, no served package; only the TV's
 * middleware can drive its panel). It keeps the 3D format the player sets and drives no hardware.
 */
public final class TvManager {
    private static final PictureManager pictureManager = new PictureManager();
    private static final ThreeDimensionManager threeDimensionManager = new ThreeDimensionManager();

    private TvManager() {
    }

    public static PictureManager getPictureManager() {
        return pictureManager;
    }

    public static ThreeDimensionManager getThreeDimensionManager() {
        return threeDimensionManager;
    }

    /** Picture settings of the panel. */
    public static final class PictureManager {
        public void setAspectRatio(TvOsType.EnumVideoArcType type) throws TvCommonException {
        }
    }

    /** 3D format of the panel. */
    public static final class ThreeDimensionManager {
        private TvOsType.Enum3dType current = TvOsType.Enum3dType.EN_3D_NONE;

        public TvOsType.Enum3dType getCurrent3dFormat() throws TvCommonException {
            return current;
        }

        public void enable3d(TvOsType.Enum3dType type) throws TvCommonException {
            current = type;
        }
    }
}
