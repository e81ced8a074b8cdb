package com.tvos.common.exception;

/**
 * Stand-in for the TvOS SDK's checked exception (vendor TV API, no served package): thrown when the
 * TV middleware refuses a call.
 */
public class TvCommonException extends Exception {
    private static final long serialVersionUID = 1L;
}
