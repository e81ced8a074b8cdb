package com.mstar.android.tvapi.common.exception;

/**
 * Stand-in for the MStar TV API's checked exception (vendor TV API, no served package).
 */
public class TvCommonException extends Exception {
    private static final long serialVersionUID = 1L;
}
