package com.letv.tv.player.core.util;

import com.tvos.common.TvManager;
import com.tvos.common.exception.TvCommonException;
import com.tvos.common.vo.TvOsType;

/**
 * 3D format of the TvOS panel (S50 family), through the TV's 3D manager.
 */
public final class ThreeDimensionHelper {

    private ThreeDimensionHelper() {
    }

    public static TvOsType.Enum3dType getCurrentType() throws TvCommonException {
        return TvManager.getThreeDimensionManager().getCurrent3dFormat();
    }

    /**
     * Shows the picture as half-width side-by-side 3D.
     */
    public static void enableSideBySide() throws TvCommonException {
        TvManager.getThreeDimensionManager().enable3d(TvOsType.Enum3dType.EN_3D_SIDE_BY_SIDE_HALF);
    }

    /**
     * Back to 2D.
     */
    public static void disable() throws TvCommonException {
        TvManager.getThreeDimensionManager().enable3d(TvOsType.Enum3dType.EN_3D_NONE);
    }
}
