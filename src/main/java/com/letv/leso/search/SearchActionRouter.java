package com.letv.leso.search;

import android.content.Intent;

import com.letv.core.util.AppContext;
import com.letv.core.util.BrowserUtils;
import com.letv.core.util.StringUtils;
import com.letv.leso.activity.LetvPlayActivity;
import com.letv.leso.activity.P2PLivePlayActivity;
import com.letv.leso.model.QueryReportModel;
import com.letv.leso.model.SportPlayModel;
import com.letv.leso.model.VideoPlayModel;
import com.letv.leso.util.ReportSender;
import com.letv.leso.util.TvLauncher;
import com.letv.leso.util.WebPlayLauncher;

/**
 * The app's answer to the requests the search and detail pages hand to DetailsPageJumper: it is
 * created at start and handed over with DetailsPageJumper.setListener. On a TV with its own
 * launcher, plays go to the TV player app; otherwise they play in this app: own-source episodes
 * in LetvPlayActivity, live streams in P2PLivePlayActivity, every other page through the web-play
 * redirection.
 */
public final class SearchActionRouter implements SearchActionListener {

    @Override
    public void onQueryReport(QueryReportModel model) {
        ReportSender.sendQueryReport(model);
    }

    /**
     * Type 7 is a live channel stream; the other types are pages of a match, a team or a cup.
     */
    @Override
    public void onSportPlay(SportPlayModel model) {
        if (model == null) {
            return;
        }
        String url = StringUtils.isEmpty(model.getPlayUrl()) ? model.getUrl() : model.getPlayUrl();
        if (!BrowserUtils.isBrowserMode()) {
            TvLauncher.launchSports(model.getSportId(), url);
        } else if (model.getSportType() == 7) {
            Intent intent = new Intent(AppContext.getContext(), P2PLivePlayActivity.class);
            intent.putExtra("p2p_url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("web_play_url", url);
            intent.putExtra("web_play_website", "letv");
            intent.putExtra("web_play_name", StringUtils.isEmpty(model.getSportTitle()) ? model.getSportName() : model.getSportTitle());
            WebPlayLauncher.launchWebRedirect(intent);
        }
    }

    @Override
    public void onVideoPlay(VideoPlayModel model) {
        if (model == null) {
            return;
        }
        if (!BrowserUtils.isBrowserMode()) {
            TvLauncher.launchPlay(model);
        } else if ("1".equals(model.src) && !StringUtils.isEmpty(model.mid)) {
            Intent intent = new Intent(AppContext.getContext(), LetvPlayActivity.class);
            intent.putExtra("letv_play_mms_id", model.mid);
            intent.putExtra("letv_play_name", model.videoName);
            intent.putExtra("letv_play_album_id", model.albumId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("web_play_url", model.playUrl);
            intent.putExtra("web_play_website", model.website);
            intent.putExtra("web_play_name", model.videoName);
            intent.putExtra("web_play_album_id", model.albumId);
            intent.putExtra("web_play_original_src", model.src);
            WebPlayLauncher.launchWebRedirect(intent);
        }
    }

    @Override
    public void onChannel(String channel) {
        DetailsPageJumper.jumpToChannel(channel);
    }

    /**
     * Asked with an album id and its source, as the related lists do: opens that album.
     */
    @Override
    public void onSearch(String keyword, String areaCode) {
        DetailsPageJumper.jumpToDetail(keyword, areaCode);
    }

    @Override
    public void onDetail(String id, String pageData) {
        DetailsPageJumper.jumpToDetail(id, pageData);
    }
}
