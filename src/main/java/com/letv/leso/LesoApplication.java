/*
 * Sets up the shared state before any screen runs. onCreate stores the instance and then
 * initialises, in a fixed order, the context, the preferences, the URL config, the domain fallback
 * IPs, the common request parameters, the login, the search state and its voice and routing parts.
 * AppConfig is the only source of the hosts, IPs, country code and feature switches handed to
 * these. The two helpers pass calls straight on to LinkShellUtils and BaseActivity.
 */
package com.letv.leso;

import android.app.Application;

import com.letv.core.activity.BaseActivity;
import com.letv.core.util.AppContext;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.coresdk.domain.DomainManagerFactory;
import com.letv.leso.config.AppConfig;
import com.letv.leso.http.dao.GlobalUrlConfig;
import com.letv.leso.http.parameter.LesoBaseParameter;
import com.letv.leso.search.DetailsPageJumper;
import com.letv.leso.search.LocaleTable;
import com.letv.leso.search.SearchActionRouter;
import com.letv.leso.search.SearchBoardPresenter;
import com.letv.leso.search.SearchState;
import com.letv.leso.search.VoiceRecognizer;
import com.letv.leso.util.LinkShellUtils;
import com.letv.login.manager.LoginManager;

/**
 * The app: sets up the shared context, the preferences, the server hosts from AppConfig.json and the
 * common request parameters before any screen starts.
 */
public class LesoApplication extends Application {
    /**
     * Stays null until onCreate runs.
     */
    private static LesoApplication instance;

    /**
     * Returns null if called before onCreate has stored the instance.
     */
    public static LesoApplication getInstance() {
        return instance;
    }

    /** The play address after the LinkShell step (LinkShellUtils), ready for the P2P proxy. */
    public String getURLFromLinkShell(String url) {
        // An instance method that uses no instance state; it only passes the URL on.
        return LinkShellUtils.getUrlFromLink(url);
    }

    /** Leaves the app by finishing every open screen. */
    public static void exitApp() {
        BaseActivity.finishAll();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so getInstance already works for any of the setup calls below.
        instance = this;
        AppContext.init(this);
        SharedPreferencesManager.createInstance(this);
        GlobalUrlConfig.init(AppConfig.getCommonDomain(), AppConfig.getStaticDomain(), AppConfig.getReportDomain(),
                AppConfig.getCommonIps(), AppConfig.getCommonStaticIps());
        // Has to run before the first request to any domain without IPs of its own. The factory
        // fixes a manager's IPs when it is first created, so a manager made earlier would keep an
        // empty list even after this call. The IPs are the same common ones given to
        // GlobalUrlConfig and the login.
        DomainManagerFactory.getInstance().setDefaultIps(AppConfig.getCommonIps());
        // The same terminal application and channel values also go to the login on the next line.
        LesoBaseParameter.init(AppConfig.getCountryCode(), AppConfig.getTerminalApplication(), AppConfig.getBsChannel());
        LoginManager.initLogin(AppConfig.getTerminalApplication(), AppConfig.getBsChannel(), AppConfig.getCommonDomain(),
                AppConfig.getCommonIps());
        SearchState.init("", AppConfig.getCountryCode(), AppConfig.isSupportStrokeInput(), AppConfig.isSupportVoiceInput(),
                AppConfig.isUsingLowerCase(), AppConfig.isSupportSelectVideoSource());
        LocaleTable.init();
        // Checked only after SearchState.init has received the voice-input switch from AppConfig,
        // so the recognizer is set up only in builds where the config allows voice.
        if (SearchState.isVoiceEnabled()) {
            VoiceRecognizer.init();
        }
        // Registered before the search board is initialised.
        DetailsPageJumper.setListener(new SearchActionRouter());
        SearchBoardPresenter.initialize();
    }
}
