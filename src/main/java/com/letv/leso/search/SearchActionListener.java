/*
 * Receives the actions DetailsPageJumper forwards from search results: query reports, sport and
 * video playback, channel jumps, new searches and detail requests.
 */
package com.letv.leso.search;

import com.letv.leso.model.QueryReportModel;
import com.letv.leso.model.SportPlayModel;
import com.letv.leso.model.VideoPlayModel;

public interface SearchActionListener {

    void onQueryReport(QueryReportModel model);

    void onSportPlay(SportPlayModel model);

    void onVideoPlay(VideoPlayModel model);

    void onChannel(final String channel);

    void onSearch(final String keyword, final String areaCode);

    void onDetail(final String id, final String pageData);
}
