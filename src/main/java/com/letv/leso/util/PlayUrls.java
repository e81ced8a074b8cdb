/*
 * Builds web page addresses by putting an id into one of three fixed URL templates. One template
 * is for videos; the other two are for live pages and differ only in the type query value.
 */
package com.letv.leso.util;

import com.letv.core.util.StringUtils;

public final class PlayUrls {
    private static String vplayUrlFormat;
    private static String liveHgUrlFormat;
    private static String liveZbUrlFormat;

    static {
        PlayUrls.vplayUrlFormat = "http://www.video.example/ptv/vplay/%s.html";
        PlayUrls.liveZbUrlFormat = "http://live.video.example/sports/play/index.shtml?type=zb&id=%s";
        PlayUrls.liveHgUrlFormat = "http://live.video.example/sports/play/index.shtml?type=hg&id=%s";
    }

    public static String buildPlayUrl(String videoId) {
        // A null or empty id gives null rather than a URL with a blank id. The id is inserted
        // exactly as given, without URL encoding.
        if (!StringUtils.isEmpty(videoId)) {
            return String.format(PlayUrls.vplayUrlFormat, videoId);
        }
        return null;
    }

    public static String buildHgUrl(String liveId) {
        if (!StringUtils.isEmpty(liveId)) {
            return String.format(PlayUrls.liveHgUrlFormat, liveId);
        }
        return null;
    }

    public static String buildZbUrl(String liveId) {
        if (!StringUtils.isEmpty(liveId)) {
            return String.format(PlayUrls.liveZbUrlFormat, liveId);
        }
        return null;
    }

}
