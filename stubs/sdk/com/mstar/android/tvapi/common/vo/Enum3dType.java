package com.mstar.android.tvapi.common.vo;

/**
 * Stand-in for the MStar TV API's 3D formats (vendor TV API, no served package).
 */
public enum Enum3dType {
    EN_3D_NONE
}
