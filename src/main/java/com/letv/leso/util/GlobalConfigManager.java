package com.letv.leso.util;

import com.letv.core.util.AppContext;
import com.letv.leso.http.parameter.LesoBaseParameter;
import com.letv.leso.http.request.GlobalConfigRequest;
import com.letv.leso.model.GlobalConfigBean;

/**
 * The client settings from the server (config.json): per web site, the user agent its pages and
 * streams want and whether its pages may start playing by themselves. Requested once per start;
 * until the answer arrives no site has a user agent and every site autoplays.
 */
public final class GlobalConfigManager {
    private static GlobalConfigManager instance;
    GlobalConfigBean config;

    private GlobalConfigManager() {
    }

    public static synchronized GlobalConfigManager getInstance() {
        if (instance == null) {
            instance = new GlobalConfigManager();
        }
        return instance;
    }

    public void requestConfig() {
        new GlobalConfigRequest(AppContext.getContext(), new GlobalConfigCallback(this)).execute(new LesoBaseParameter().combineParams());
    }

    public String getUaForSource(String site) {
        if (config == null || config.getUserAgents() == null || site == null) {
            return null;
        }
        return config.getUserAgents().get(site);
    }

    public boolean isAutoPlay(String site) {
        if (config == null || config.getAutoPlay() == null || site == null || !config.getAutoPlay().containsKey(site)) {
            return true;
        }
        return config.getAutoPlay().get(site);
    }
}
