package com.letv.coresdk.util;

/**
 * Address helpers of the request layer.
 */
public final class Util {
    private static final String wapPrefix = "wap.";

    private Util() {
    }

    /**
     * Drops a "wap." host prefix, so a site's mobile page address becomes its main one:
     * "http://wap.site.example/v/1.html" gives "http://site.example/v/1.html". Other addresses are
     * returned unchanged.
     */
    public static String trimUrlWapPrefix(String url) {
        if (url == null) {
            return null;
        }
        int hostStart = url.indexOf("://") + 3;
        if (hostStart > 2 && url.startsWith(wapPrefix, hostStart)) {
            return url.substring(0, hostStart) + url.substring(hostStart + wapPrefix.length());
        }
        return url;
    }
}
