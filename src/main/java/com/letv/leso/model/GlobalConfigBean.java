package com.letv.leso.model;

import java.util.Map;

/**
 * Payload of the client config answer (config.json), parsed by GlobalConfigRequest: per web site
 * code, the user agent for its pages and streams and whether its pages autoplay.
 */
public class GlobalConfigBean {

    private Map<String, String> userAgents;

    private Map<String, Boolean> autoPlay;

    public Map<String, String> getUserAgents() {
        return userAgents;
    }

    public void setUserAgents(Map<String, String> userAgents) {
        this.userAgents = userAgents;
    }

    public Map<String, Boolean> getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(Map<String, Boolean> autoPlay) {
        this.autoPlay = autoPlay;
    }
}
