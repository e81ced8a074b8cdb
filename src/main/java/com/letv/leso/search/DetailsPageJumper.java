/*
 * Static dispatcher used by search results either to start activities or to hand actions to one
 * registered SearchActionListener. setListener must run before any jump method, since it is the
 * only place the context is stored. The jump methods call context.startActivity without a null
 * check. Every started activity gets FLAG_ACTIVITY_NEW_TASK, as required when starting from a
 * context that is not an Activity. The forwarding methods (reportQuery, playVideo, notifyDetail,
 * reportAndSearch and part of jumpToSportLive) do nothing while no listener is set.
 */
package com.letv.leso.search;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.core.log.Logger;
import com.letv.core.util.AppContext;
import com.letv.core.util.BrowserUtils;
import com.letv.core.util.StringUtils;
import com.letv.leso.activity.DetailActivity;
import com.letv.leso.activity.MobileOnlyTipActivity;
import com.letv.leso.activity.PlayerDetailsActivity;
import com.letv.leso.activity.SportSimilarActivity;
import com.letv.leso.activity.StarDetailsActivity;
import com.letv.leso.model.QueryReportModel;
import com.letv.leso.model.SearchLive;
import com.letv.leso.model.SportPlayModel;
import com.letv.leso.model.VideoPlayModel;
import com.letv.leso.util.TvCodeChecks;
import com.letv.leso.util.WebPlayLauncher;

public final class DetailsPageJumper {
    private static final Logger logger = new Logger("DetailsPageJumpTool");

    /**
     * Assigned only in setListener, from AppContext.getContext().
     */
    private static Context context;

    public static SearchActionListener listener;

    public static void jumpToMobileOnlyTip() {
        Intent it = new Intent(context, MobileOnlyTipActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    /**
     * Type 1 opens StarDetailsActivity and type 2 opens PlayerDetailsActivity, both given starSid
     * as "star_sid"; any other type starts nothing.
     */
    public static void jumpToSportDetail(int type, String starSid) {
        Intent newIntent = null;
        if (1 == type) {
            newIntent = new Intent(context, StarDetailsActivity.class);
        } else if (2 == type) {
            newIntent = new Intent(context, PlayerDetailsActivity.class);
        }
        if (newIntent != null) {
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.putExtra("star_sid", starSid);
            context.startActivity(newIntent);
        }
    }

    public static void setListener(SearchActionListener listener) {
        DetailsPageJumper.context = AppContext.getContext();
        DetailsPageJumper.listener = listener;
    }

    public static void reportQuery(QueryReportModel model) {
        if (listener != null) {
            listener.onQueryReport(model);
        }
    }

    /**
     * A null searchLive is ignored.
     */
    public static void jumpToSportLive(SearchLive searchLive) {
        if (searchLive != null) {
            Intent intent = new Intent();
            intent.setClass(context, SportSimilarActivity.class);
            Bundle bundle = new Bundle();
            // Type 2 never starts an activity. Source "5" or "7" forwards the English name as a
            // channel; source "2" sends a SportPlayModel with sport type 7 and the live URL; other
            // sources do nothing. Types 3, 4 and 5 open SportSimilarActivity with isdetail "8",
            // "3" or "4". Any other type returns.
            switch (searchLive.getType()) {
                case 2:
                    if ("5".equals(searchLive.getSourceId()) || "7".equals(searchLive.getSourceId())) {
                        String channel = searchLive.getNameEn();
                        if (listener != null) {
                            listener.onChannel(channel);
                        }
                    } else if ("2".equals(searchLive.getSourceId())) {
                        SportPlayModel model = new SportPlayModel();
                        model.setSportType(7);
                        model.setUrl(searchLive.getLiveUrl());
                        if (listener != null) {
                            listener.onSportPlay(model);
                        }
                    }
                    return;
                case 3:
                    bundle.putString("isdetail", String.valueOf(8));
                    bundle.putString("sport_logo", searchLive.getImgUrl());
                    bundle.putString("cname", searchLive.getGameName());
                    bundle.putParcelableArrayList("game_list", searchLive.getGames());
                    break;
                case 4:
                    bundle.putString("isdetail", String.valueOf(3));
                    bundle.putString("cname", searchLive.getGameName());
                    break;
                case 5:
                    bundle.putString("isdetail", String.valueOf(4));
                    bundle.putString("teamId", searchLive.getId());
                    bundle.putString("cname", searchLive.getGameName());
                    break;
                default:
                    return;
            }
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void playVideo(VideoPlayModel model) {
        if (listener != null) {
            listener.onVideoPlay(model);
        }
    }

    public static void jumpToChannel(String channel) {
        if (!StringUtils.isEmpty(channel)) {
            // In browser mode the channel name is put as the channel query parameter of a web live
            // page and opened through WebPlayLauncher.
            if (BrowserUtils.isBrowserMode()){
                Intent webIntent = new Intent();
                webIntent.putExtra("web_play_url", "http://live.example/lunbo/play/index.shtml?channel="+ channel);
                webIntent.putExtra("web_play_website", "letv");
                WebPlayLauncher.launchWebRedirect(webIntent);
            }else{
                // Otherwise a HOME intent restricted to the launcher package asks it to show
                // desktop index 2 for this channel. Start failures are caught and printed, so a
                // missing launcher leaves the user where they were.
                Bundle bundle = new Bundle();
                bundle.putInt("toDesktopIndex", 2);
                bundle.putBoolean("extraWithAnim", false);
                bundle.putString("channelEname", channel);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setPackage("com.letv.t2.launcher");
                intent.putExtras(bundle);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void notifyDetail(final String id, final String pageData) {
        if (listener != null) {
            listener.onDetail(id, pageData);
        }
    }

    public static void reportAndSearch(final String keyword, final String area, String tvCode) {
        if (listener != null) {
            final String searchId = "420007";
            TvCodeChecks.containsItem(tvCode, searchId);
            // The search is forwarded only when a listener is registered; the keyword and area are
            // passed unchanged.
            listener.onSearch(keyword, area);
        }
    }

    /**
     * The detail screen receives the id as "detail_id" and the page data as "detail_src".
     */
    public static void jumpToDetail(final String id, final String pageData) {
        Intent intent = new Intent(context, DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("detail_id", id);
        bundle.putString("detail_src", pageData);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
