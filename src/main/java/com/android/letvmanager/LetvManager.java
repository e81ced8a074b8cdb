/*
 * Each of the four static device queries throws a plain Exception instead of returning a value, so
 * every caller must catch or declare it.
 */
package com.android.letvmanager;

public class LetvManager {

    public static String getLetvDeviceKey() throws Exception {
        throw new Exception();
    }

    public static String getLetvDimensions() throws Exception {
        throw new Exception();
    }

    public static String getLetvModel() throws Exception {
        throw new Exception();
    }

    public static boolean isLetv4K() throws Exception {
        throw new Exception();
    }
}
