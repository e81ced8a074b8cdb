package com.letv.leso.manager;

import com.letv.leso.search.JsCheckTool;
import com.letv.leso.search.ScreenAreaHelper;
import com.letv.leso.util.GlobalConfigManager;

/**
 * Background work that each start of the app runs: the stream-checking script update, the IP
 * location check and the client settings for web play.
 */
public final class AppStartManager {
    private static final AppStartManager instance = new AppStartManager();

    private AppStartManager() {
    }

    public static AppStartManager getInstance() {
        return instance;
    }

    public void init() {
        JsCheckTool.getInstance().requestJsCode();
        ScreenAreaHelper.requestLocation();
        GlobalConfigManager.getInstance().requestConfig();
    }
}
