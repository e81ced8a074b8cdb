package com.mstar.android.tvapi.common;

/**
 * Stand-in for the MStar TV API's entry point (vendor TV API, no served package): hands out the 3D
 * and player managers.
 */
public final class TvManager {
    private static final TvManager instance = new TvManager();
    private final ThreeDimensionManager threeDimensionManager = new ThreeDimensionManager();
    private final PlayerManager playerManager = new PlayerManager();

    private TvManager() {
    }

    public static TvManager getInstance() {
        return instance;
    }

    public ThreeDimensionManager getThreeDimensionManager() {
        return threeDimensionManager;
    }

    public PlayerManager getPlayerManager() {
        return playerManager;
    }
}
