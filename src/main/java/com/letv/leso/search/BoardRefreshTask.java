/*
 * Refreshes the search board for a keyword on a background thread, started by
 * SearchBoardPresenter.postKeywordCheck. An empty keyword rebuilds the history and recommendation
 * suggestions. Otherwise it posts a bracketed keyword entry, requests server suggestions and
 * starts a preload search, the same steps as the presenter's voice-input path but under message
 * code 115. It then re-posts the cached guess-you-like list and categories if they have loaded.
 */
package com.letv.leso.search;

import com.letv.core.util.StringUtils;
import com.letv.leso.model.Suggestion;

import java.util.ArrayList;
import java.util.List;

final class BoardRefreshTask implements Runnable {
    final SearchBoardPresenter board;
    private final String keyword;

    BoardRefreshTask(SearchBoardPresenter boardPresenter, String keyword) {
        this.board = boardPresenter;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        String category;
        if (StringUtils.isEmpty(this.keyword)) {
            this.board.buildSuggestions();
        } else {
            List<Suggestion> suggestions = new ArrayList<>();

            Suggestion suggestion = new Suggestion();
            suggestion.setName("<" + this.keyword + ">");
            suggestion.setCategory(LocaleTable.appName);
            suggestions.add(0, suggestion);

            SearchBoardPresenter.postMessage(115, suggestions);

            // Set before the request because SuggestCallback drops any response whose keyword
            // differs from lastSuggestKeyword.
            this.board.lastSuggestKeyword = this.keyword;
            this.board.requestSuggestions(this.keyword, 115);
            category = String.valueOf(0);
            this.board.currentKeyword = this.keyword;
            this.board.currentCategory = category;
            this.board.currentCategoryIds = SearchBoardPresenter.defaultCategoryIds;
            this.board.search(this.board.currentKeyword, this.board.currentCategoryIds,
                    SearchBoardPresenter.defaultPage, 25, this.board.currentCategory, 110);
        }

        if (this.board.guessYouLikeList != null) {
            SearchBoardPresenter.postMessage(113, this.board.guessYouLikeList);
        }

        if (this.board.searchCategories != null) {
            SearchBoardPresenter.postMessage(109, this.board.searchCategories);
        }
    }
}
