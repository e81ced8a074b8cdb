/*
 * Builds intents for video play, live sports and channel pages, and routes each one through
 * launchTv. If a TV app is installed, one package gets an explicit activity start and the other
 * gets the intent as a broadcast. Otherwise the name and PLAY_URL extras are copied into a new
 * intent. That intent goes to an install-tip screen, or, if there is a play URL and the ignore-tip
 * preference is set, to WebPlayLauncher's redirect page.
 */
package com.letv.leso.util;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.letv.core.util.AppContext;
import com.letv.core.util.StringUtils;
import com.letv.core.util.SystemUtil;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.leso.StringRes;
import com.letv.leso.activity.TVInstallTipActivity;
import com.letv.leso.model.VideoPlayModel;
import com.letv.leso.view.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

public final class TvLauncher {
    private static void launchTv(Intent intent) {
        // The package checks run in order, so the explicit activity start is chosen when both
        // packages are installed.
        if (InstalledAppUtils.isTvAppInstalled()) {
            if (InstalledAppUtils.isPackageInstalled("com.media.tv")) {
                intent.setComponent(new ComponentName("com.media.tv", "com.letv.tv.activity.CIBNAuthorityActivity"));
                intent.addFlags(268435456);
                AppContext.getContext().startActivity(intent);
            } else if (InstalledAppUtils.isPackageInstalled("com.letv.tv")) {
                AppContext.getContext().sendBroadcast(intent);
            }
            // Only the play action built by launchPlay shows the launching toast; sports and
            // channel intents do not.
            if (intent.getAction().equals("com.letv.external.launch.play")) {
                CustomToast.makeTextWithDuration(AppContext.getContext(), AppContext.getContext().getResources().getString(StringRes.tv_play_launching), 0).show();
            }
        } else {
            String playUrl = intent.getExtras().getString("PLAY_URL");
            // The tip screen opens when there is no play URL or the ignore preference is unset.
            // Only a non-empty URL with the preference set skips it, so a channel launch, which
            // carries no PLAY_URL, always opens the tip.
            if (StringUtils.isEmpty(playUrl) || !SharedPreferencesManager.getBoolean("ignore_tv_install_tip")) {
                Intent launcher = new Intent(AppContext.getContext(), TVInstallTipActivity.class);
                // The name key follows PLAY_ISVIDEO. launchPlay sets that flag only for non-album
                // models, which store their name under PLAY_VIDEONAME; album models use
                // PLAY_VIDEO_NAME.
                launcher.putExtra("web_play_name", intent.getExtras().getString(intent.getExtras().getBoolean("PLAY_ISVIDEO") ? "PLAY_VIDEONAME" : "PLAY_VIDEO_NAME"));
                launcher.putExtra("web_play_url", intent.getExtras().getString("PLAY_URL"));
                launcher.putExtra("web_play_website", intent.getExtras().getString("SOURCE_WEBSITE"));
                launcher.addFlags(268435456);
                AppContext.getContext().startActivity(launcher);
            } else {
                String s = intent.getExtras().getString("SOURCE_WEBSITE");
                Intent redirectIntent = new Intent();
                redirectIntent.putExtra("web_play_name", intent.getExtras().getString(intent.getExtras().getBoolean("PLAY_ISVIDEO") ? "PLAY_VIDEONAME" : "PLAY_VIDEO_NAME"));
                redirectIntent.putExtra("web_play_url", playUrl);
                redirectIntent.putExtra("web_play_website", s);
                WebPlayLauncher.launchWebRedirect(redirectIntent);
                CustomToast.makeTextFromResource(AppContext.getContext(), StringRes.web_play_redirecting, 1).show();
            }
        }
    }

    public static void launchPlay(VideoPlayModel model) {
        boolean isAlbum = false;
        // Without a network only a toast is shown. A null model is ignored without any message.
        if (!SystemUtil.isNetworkAvailable(AppContext.getContext())) {
            ToastHelper.showNoNetworkToast();
        } else if (model != null) {
            Intent intent = new Intent("com.letv.external.launch.play");
            Bundle bundle = new Bundle();
            bundle.putBoolean("IS_NEW_FIELD", true);
            bundle.putBoolean("IS_BACK_SELF", true);
            String videoType = model.videoType;
            // IS_PREVUE is true only when videoType is exactly "2".
            bundle.putBoolean("IS_PREVUE", !StringUtils.isEmpty(videoType) && videoType.equals("2"));
            bundle.putString("PLAY_ALBUMID", model.albumId);
            bundle.putString("PLAY_VIDEOTYPE", model.videoType);
            bundle.putString("PLAY_CATEGORYID", model.categoryId);
            bundle.putString("PLAY_NEWCATEGORYID", model.categoryId);
            bundle.putString("PLAY_URL", model.playUrl);
            bundle.putString("SOURCE_WEBSITE", model.website);
            // Album and non-album models use different keys for id and name: PLAY_VID and
            // PLAY_VIDEO_NAME against PLAY_SHORTVID and PLAY_VIDEONAME.
            if (model.isAlbumFlag) {
                bundle.putString("PLAY_VID", model.videoId);
                bundle.putString("PLAY_ALBUMNAME", model.albumName);
                bundle.putString("PLAY_VIDEO_NAME", model.videoName);
                bundle.putString("PLAY_VIDEO_SERIESNUM", model.videoSeriesNum);
                String seriesNum = model.videoSeriesNum;
                // The series name is the resource format string filled with the series number, for
                // example "12". An empty number stores null.
                bundle.putString("PLAY_VIDEO_SERIESNAME", !StringUtils.isEmpty(seriesNum) ? String.format(AppContext.getContext().getResources().getString(StringRes.series_num_format), seriesNum) : null);
                bundle.putString("PLAY_VIDEO_SERIESSUM", model.videoTotalSize);
                bundle.putString("PLAY_VIDEO_DURATION", model.videoDuration);
                bundle.putBoolean("IS_PLAYBUTTON", false);
            } else {
                bundle.putString("PLAY_SHORTVID", model.videoId);
                bundle.putString("PLAY_VIDEONAME", model.videoName);
                if (!StringUtils.isEmpty(model.albumId)) {
                    isAlbum = true;
                }
                // Even without the album flag, PLAY_ISALBUM is true when the model carries a
                // non-empty album id.
                bundle.putBoolean("PLAY_ISALBUM", isAlbum);
                bundle.putBoolean("PLAY_ISVIDEO", true);
            }
            intent.putExtras(bundle);
            intent.addFlags(268435456);
            launchTv(intent);
        }
    }

    public static void launchSports(String programId, String playUrl) {
        Intent intent = new Intent("com.letv.tv.external.live.sports");
        intent.putExtra("sports_program_id", programId);
        intent.putExtra("PLAY_URL", playUrl);
        launchTv(intent);
    }

    public static void launchChannel(String id, String type) {
        // Installed version 231 or higher gets the newer action, with the id and type packed into
        // a JSON string under "value". Older versions get the channel-detail action with numeric
        // album extras.
        if (InstalledAppUtils.getInstalledVersion() >= 231) {
            Intent intent = new Intent("com.letv.external.new");
            intent.putExtra("resource", 2);
            intent.putExtra("type", 5);
            JSONObject value = new JSONObject();
            try {
                value.put("id", id);
                value.put("type", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("value", value.toString());
            launchTv(intent);
        } else {
            Intent intent = new Intent("com.letv.external.launch.channeldetail");
            // An empty id sends -1. An id that is not a number, such as "abc", leaves iptvalbumid
            // unset, because parsing fails before putExtra runs.
            if (TextUtils.isEmpty(id)) {
                intent.putExtra("iptvalbumid", -1L);
            } else {
                try {
                    long longId = Long.parseLong(id);
                    intent.putExtra("iptvalbumid", longId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            intent.putExtra("vrsalbumid", -1L);
            // Type "2" maps to channel code s1, and every other type, null included, maps to s2.
            if ("2".equals(type)) {
                intent.putExtra("channelcode", "s1");
            } else {
                intent.putExtra("channelcode", "s2");
            }
            launchTv(intent);
        }
    }
}
