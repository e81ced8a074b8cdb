package com.letv.core.util;

/**
 * TV models the player and the login flow tell apart; any other device is DEVICE_OTHER.
 */
public enum DeviceType {
    DEVICE_X60, DEVICE_MAX70, DEVICE_S50, DEVICE_S40, DEVICE_MXYTV, DEVICE_C1, DEVICE_C1S, DEVICE_NEWC1S,
    DEVICE_S250F, DEVICE_S250U, DEVICE_C2, DEVICE_S240F, DEVICE_OTHER;

    /** Model name as the TV reports it, for example "S250F" for DEVICE_S250F. */
    String modelName() {
        return name().substring("DEVICE_".length());
    }
}
