package com.tvos.common.vo;

/**
 * Stand-in for the TvOS SDK's value types (vendor TV API, no served package): only the picture
 * aspect ratios and 3D formats the player uses.
 */
public final class TvOsType {
    private TvOsType() {
    }

    /** Aspect ratio of the panel's picture. */
    public enum EnumVideoArcType {
        E_AUTO, E_4x3, E_16x9
    }

    /** 3D format of the picture. */
    public enum Enum3dType {
        EN_3D_NONE, EN_3D_SIDE_BY_SIDE_HALF
    }
}
