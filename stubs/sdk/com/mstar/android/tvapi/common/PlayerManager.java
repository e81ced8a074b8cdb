package com.mstar.android.tvapi.common;

import com.mstar.android.tvapi.common.exception.TvCommonException;

/**
 * Stand-in for the MStar TV API's input player manager (vendor TV API, no served package). There
 * is no tuner or input signal here, so the signal is never stable.
 */
public final class PlayerManager {
    PlayerManager() {
    }

    public boolean isSignalStable() throws TvCommonException {
        return false;
    }
}
