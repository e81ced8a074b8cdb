package com.mstar.android.tvapi.common.vo;

/**
 * Stand-in for the MStar TV API's scaler windows (vendor TV API, no served package).
 */
public enum EnumScalerWindow {
    E_MAIN_WINDOW
}
