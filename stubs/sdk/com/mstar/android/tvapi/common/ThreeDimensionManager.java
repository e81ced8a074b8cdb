package com.mstar.android.tvapi.common;

import com.mstar.android.tvapi.common.exception.TvCommonException;
import com.mstar.android.tvapi.common.vo.Enum3dType;
import com.mstar.android.tvapi.common.vo.EnumScalerWindow;

/**
 * Stand-in for the MStar TV API's 3D manager (vendor TV API, no served package; only the TV's
 * scaler can detect a 3D signal). With no signal to look at it detects no 3D format.
 */
public final class ThreeDimensionManager {
    ThreeDimensionManager() {
    }

    public Enum3dType detect3dFormat(EnumScalerWindow window) throws TvCommonException {
        return Enum3dType.EN_3D_NONE;
    }

    public boolean enable3d(Enum3dType type) throws TvCommonException {
        return true;
    }

    public boolean set3dFormatDetectFlag(boolean flag) throws TvCommonException {
        return true;
    }
}
