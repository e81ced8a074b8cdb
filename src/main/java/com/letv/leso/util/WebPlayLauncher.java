/*
 * Starts web playback for an intent that carries web_play_* extras, changing and resending the
 * caller's intent rather than copying it. launchWebPlay picks one path. It uses a specific browser
 * package if installed, or else any activity that can view a web address. If no such activity
 * exists it shows a browser-install tip, and if BrowserUtils reports no browser it falls back to
 * the in-app PlayActivity. launchWebRedirect sends the intent to the redirect screen with a user
 * agent, an auto-play flag and, for a logged-in user, a login token.
 */
package com.letv.leso.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.letv.core.util.AppContext;
import com.letv.core.util.BrowserUtils;
import com.letv.core.util.SystemUtil;
import com.letv.leso.activity.BrowserInstallTipActivity;
import com.letv.leso.activity.PlayActivity;
import com.letv.leso.activity.WebPlayRedirectionActivity;
import com.letv.login.manager.LoginManager;

import java.util.List;

public final class WebPlayLauncher {
    /**
     * The caller's intent is changed in place: it is pointed at PlayActivity and given the
     * new-task flag, because it is started from the application context.
     */
    public static void launchPlayActivity(Intent intent) {
        intent.setComponent(null);
        intent.setClass(AppContext.getContext(), PlayActivity.class);
        intent.addFlags(268435456);
        AppContext.getContext().startActivity(intent);
    }

    public static void launchWebPlay(Intent intent) {
        boolean queryActivity = true;
        // With no network only a toast is shown. An ActivityNotFoundException from any start below
        // is printed and otherwise ignored.
        if (!SystemUtil.isNetworkAvailable(AppContext.getContext())) {
            ToastHelper.showNoNetworkToast();
        } else {
            try {
                Intent helpIntent;
                List<ResolveInfo> infos;
                String url;
                if (BrowserUtils.isBrowserAvailable()) {
                    if (InstalledAppUtils.isPackageInstalled("com.android.letv.browser")) {
                        url = intent.getStringExtra("web_play_url");
                        intent.setAction("android.intent.action.VIEW");
                        intent.setComponent(null);
                        intent.setPackage("com.android.letv.browser");
                        intent.putExtra("from_app", "com.letv.leso");
                        intent.setData(Uri.parse(url));
                        intent.addFlags(268435456);
                        AppContext.getContext().startActivity(intent);
                    } else {
                        // probe whether any activity can open a web page
                        helpIntent = new Intent("android.intent.action.VIEW");
                        // The probe uses a fixed http address so that any installed web browser
                        // matches it. No match at all leads to the install tip.
                        helpIntent.setData(Uri.parse("http://www.video.example"));
                        infos = AppContext.getContext().getPackageManager().queryIntentActivities(helpIntent, 0);
                        if (infos == null || infos.size() == 0) {
                            queryActivity = false;
                        }
                        if (queryActivity) {
                            url = intent.getStringExtra("web_play_url");
                            intent.setAction("android.intent.action.VIEW");
                            intent.setComponent(null);
                            intent.setData(Uri.parse(url));
                            intent.addFlags(268435456);
                            AppContext.getContext().startActivity(intent);
                        } else {
                            // The tip screen gets all the original extras, web_play_url included,
                            // because the same intent is retargeted.
                            intent.setComponent(null);
                            intent.setClass(AppContext.getContext(), BrowserInstallTipActivity.class);
                            intent.addFlags(268435456);
                            AppContext.getContext().startActivity(intent);
                        }
                    }
                } else {
                    launchPlayActivity(intent);
                }
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void launchWebRedirect(Intent intent) {
        intent.setComponent(null);
        intent.setClass(AppContext.getContext(), WebPlayRedirectionActivity.class);
        String source = intent.getStringExtra("web_play_website");
        // The user agent and auto-play flag are looked up by the source website, so each source
        // can get its own settings from GlobalConfigManager.
        intent.putExtra("web_play_ua", GlobalConfigManager.getInstance().getUaForSource(source));
        intent.putExtra("web_play_auto", GlobalConfigManager.getInstance().isAutoPlay(source));
        // The token is added only for a logged-in user; otherwise web_play_token is absent.
        if (LoginManager.isLoggedIn()) {
            intent.putExtra("web_play_token", LoginManager.getToken());
        }
        intent.addFlags(268435456);
        AppContext.getContext().startActivity(intent);
    }
}
