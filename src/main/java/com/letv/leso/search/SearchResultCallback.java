/*
 * Handles one search response, carrying the request's type, sequence number and parameters. A
 * SearchResultItemModel with code 0 is forwarded to handlers under the request type with its
 * sequence number; for fresh searches it is first labeled with the presenter's current category
 * and keyword. For page 1, its first items are also reported. Failures of the still-current
 * keyword are retried once for fresh searches and then reported as errors; paging failures are
 * reported directly.
 */
package com.letv.leso.search;

import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.trace.key.PageKey;
import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.util.ReportBuilder;

import java.util.ArrayList;

final class SearchResultCallback implements ResponseCallback {
    final SearchBoardPresenter board;
    private final int requestType;
    private final int requestId;
    private final int page;
    private final String categoryId;
    private final String keyword;
    private final String categories;
    private final int pageSize;

    SearchResultCallback(SearchBoardPresenter boardPresenter, int requestType,
                         int requestId, int page, String categoryId, String keyword,
                         String categories, int pageSize) {
        this.board = boardPresenter;
        this.requestType = requestType;
        this.requestId = requestId;
        this.page = page;
        this.categoryId = categoryId;
        this.keyword = keyword;
        this.categories = categories;
        this.pageSize = pageSize;
    }

    @Override
    public final void callback(int code, String result, String message, Object response) {
        if (code == 0 && response != null && (response instanceof SearchResultItemModel)) {
            SearchResultItemModel model = (SearchResultItemModel) response;
            // A result on page 1 clears the error state and re-enables search.
            if (model.getCurrentPage() == 1) {
                this.board.searchEnabled = true;
                this.board.consecutiveErrors = 0;
            }

            if (this.requestType == 100 || this.requestType == 110) {
                // Category id comes from the presenter's current state, not from this request. An
                // empty category gives 0, category ids "3" (set by setState(-1)) give -1, and
                // otherwise the numeric category is used, e.g. "4" gives 4.
                if (StringUtils.isNullOrEmpty(this.board.currentCategory)) {
                    model.setCategoryId(0);
                } else if (String.valueOf(3).equals(this.board.currentCategoryIds)) {
                    model.setCategoryId(-1);
                } else {
                    model.setCategoryId(Integer.parseInt(this.board.currentCategory));
                }

                model.setKeyword(this.board.currentKeyword);
            }

            SearchBoardPresenter.sendToHandlers(this.requestType, response, this.requestId);

            // Reports the query with up to the first 12 non-null items, keyed as currentKeyword +
            // "_" + lastSuggestKeyword, e.g. "abc_ab".
            if (this.page == 1 && model.getItems() != null) {
                ArrayList<SearchResultModel> topItems = new ArrayList<>();

                int i = 0;
                while (i < 12 && i < model.getItems().size()) {
                    SearchResultModel item = (SearchResultModel) model.getItems().get(i);
                    if (item != null) {
                        topItems.add(item);
                    }
                    i++;
                }

                ReportBuilder.getInstance();
                DetailsPageJumper.reportQuery(ReportBuilder.buildQueryReport(
                        0, 1,
                        new StringBuilder(String.valueOf(this.board.currentKeyword))
                                .append("_")
                                .append(this.board.lastSuggestKeyword)
                                .toString(),
                        null, topItems, 0, null));
            }
        } else {
            CriticalPathLogger.log(PageKey.LesoSearchBoardDataEngine,
                    "search error!!! msg = " + result
                            + ", category = " + this.categoryId
                            + ", mCurrentSearchingCategory = " + this.board.currentCategory
                            + ", mCurrentSearchingKeyword = " + this.board.currentKeyword);

            // Failures for a keyword that is no longer current are only logged.
            if (this.keyword.equals(this.board.currentKeyword)) {
                if (this.requestType == 100 || this.requestType == 110) {
                    // Example: the first failure raises the count to 1 and reissues the same
                    // search, which gets a new sequence number and announces itself again. A
                    // second consecutive failure reaches 2, disables search, resets the count, and
                    // sends code 101 for a search or 111 for a preload.
                    this.board.consecutiveErrors = this.board.consecutiveErrors + 1;
                    if (this.board.consecutiveErrors >= 2) {
                        this.board.searchEnabled = false;
                        this.board.consecutiveErrors = 0;
                        if (this.requestType == 100) {
                            SearchBoardPresenter.sendToHandlers(101, null, this.requestId);
                        } else if (this.requestType == 110) {
                            SearchBoardPresenter.sendToHandlers(111, null, this.requestId);
                        }
                    } else {
                        this.board.search(this.keyword, this.categories, this.page,
                                this.pageSize, this.categoryId, this.requestType);
                    }
                } else if (this.requestType == 106) {
                    // Paging failures are not retried and leave the error count alone; code 107 is
                    // sent with the page request's sequence number.
                    SearchBoardPresenter.sendToHandlers(107, null, this.requestId);
                }
            }
        }
    }
}
