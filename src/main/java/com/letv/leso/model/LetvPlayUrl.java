package com.letv.leso.model;

import java.util.Map;

/**
 * Play urls of one own-source video (play/get.json), keyed by definition such as "720p" or "1300".
 */
public class LetvPlayUrl {

    private Map<String, String> allPlayUrl;

    public Map<String, String> getAllPlayUrl() {
        return allPlayUrl;
    }

    public void setAllPlayUrl(Map<String, String> allPlayUrl) {
        this.allPlayUrl = allPlayUrl;
    }
}
