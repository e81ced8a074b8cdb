package com.letv.leso.panel;

import android.view.View;

import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.search.SearchResultBuilder;

import java.util.List;

/**
 * Prepares the result panel's waiting block for a keyword: the keyword as the title and the
 * "guess you like" albums, which stay on show while the search runs and when it finds nothing.
 */
final class SearchResultLoader {
    private final SearchResultPanel panel;
    private final SearchResultBuilder builder;
    private List<RecommendAlbum> shownList;

    SearchResultLoader(SearchResultPanel panel, SearchResultBuilder builder) {
        this.panel = panel;
        this.builder = builder;
    }

    final void load(String keyword, List<RecommendAlbum> recommendList) {
        panel.titleText.setText(keyword);
        if (recommendList != null && recommendList != shownList) {
            builder.fillRecommend(panel.guessGrid, recommendList);
            shownList = recommendList;
        }
        int visibility = shownList != null && shownList.size() != 0 ? View.VISIBLE : View.GONE;
        panel.guessLabel.setVisibility(visibility);
        panel.guessGrid.setVisibility(visibility);
    }
}
