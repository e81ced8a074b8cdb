/*
 * Turns a server suggestion response into the list shown under the request's message code (103,
 * 114 or 115). This happens only if lastSuggestKeyword still equals the keyword the suggestions
 * were requested for.
 */
package com.letv.leso.search;

import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.model.CommonListResponse;
import com.letv.leso.model.Suggestion;

import java.util.ArrayList;
import java.util.List;

final class SuggestCallback implements ResponseCallback {
    final SearchBoardPresenter board;
    private final String keyword;
    private final int requestType;

    SuggestCallback(SearchBoardPresenter boardPresenter, String keyword, int requestType) {
        this.board = boardPresenter;
        this.keyword = keyword;
        this.requestType = requestType;
    }

    @Override
    public final void callback(int result, String extra, String eventName, Object response) {
        if (result == 0 && response != null && (response instanceof CommonListResponse)
                && this.board.lastSuggestKeyword.equals(this.keyword)) {
            @SuppressWarnings("unchecked")
            CommonListResponse<Suggestion> suggestionResponse = (CommonListResponse) response;
            List<Suggestion> suggestions = suggestionResponse.getData();
            // A null data list still yields the keyword entry on its own.
            if (suggestions == null) {
                suggestions = new ArrayList<>();
            }

            // Server suggestions are numbered 1, 2, ... by position; the bracketed keyword entry
            // goes first with type 0.
            for (int i = 0; i < suggestions.size(); i++) {
                suggestions.get(i).setSuggestionType(i + 1);
            }

            Suggestion query = new Suggestion();
            query.setName("<" + this.keyword + ">");
            query.setCategory(LocaleTable.appName);
            query.setSuggestionType(0);
            suggestions.add(0, query);

            // Caps the list at 10: with 12 server suggestions, the 13 entries shrink to the
            // keyword entry plus the first 9.
            while (suggestions.size() > 10) {
                suggestions.remove(suggestions.size() - 1);
            }

            SearchBoardPresenter.postMessage(this.requestType, suggestions);
        }
    }
}
