/*
 * Reports whether tracing is on; the private flag starts false.
 */
package com.letv.core.util;

public final class ConfigFlags {
    private static boolean isTrace = false;

    public static boolean isEnabled() {
        return isTrace;
    }
}
