package com.letv.leso.util;

/**
 * The LinkShell step of a play address: the CDN address as the P2P proxy is to fetch it. The
 * LinkShell signing library is native and can't be had, so the address is handed on as it is.
 */
public final class LinkShellUtils {
    private LinkShellUtils() {
    }

    public static String getUrlFromLink(String url) {
        return url;
    }
}
