/*
 * Handles the category list response. A non-empty list has its all-categories entry given id 0 and
 * a default entry with id -1 prepended, then is cached on the presenter and posted under code 109.
 * Any other outcome starts a repeating one-minute retry timer that reloads categories through
 * CategoryRetryTask. Failures are counted so that retrying stops after the seventh one.
 */
package com.letv.leso.search;

import com.letv.core.trace.CriticalPathLogger;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.StringRes;
import com.letv.leso.trace.key.PageKey;
import com.letv.leso.model.CommonListResponse;
import com.letv.leso.model.SearchCategory;

import java.util.Timer;

final class CategoriesCallback implements ResponseCallback {
    final SearchBoardPresenter board;

    CategoriesCallback(SearchBoardPresenter boardPresenter) {
        this.board = boardPresenter;
    }

    @Override
    public final void callback(int result, String extra, String eventName, Object response) {
        if (result == 0 && response != null && (response instanceof CommonListResponse)) {
            CommonListResponse<SearchCategory> categoryResponse = (CommonListResponse<SearchCategory>) response;
            if (categoryResponse.getData() != null && categoryResponse.getData().size() != 0) {
                for (SearchCategory category : categoryResponse.getData()) {
                    if (this.board.context.getResources().getString(StringRes.allCategoryName).equals(category.getCategoryName())) {
                        category.setCategoryId(0);
                        // Only the first entry whose name matches gets id 0.
                        break;
                    }
                }

                SearchCategory defaultCategory = new SearchCategory();
                defaultCategory.setCategoryId(-1);
                defaultCategory.setCategoryName(this.board.context.getResources().getString(StringRes.defaultCategoryName));
                categoryResponse.getData().add(0, defaultCategory);

                this.board.searchCategories = categoryResponse.getData();

                SearchBoardPresenter.postMessage(109, this.board.searchCategories);

                this.board.cancelCategoryRetry();

                CriticalPathLogger.log(PageKey.LesoSearchBoardDataEngine,
                        "search categories load success");
                return;
            }
        }

        CriticalPathLogger.log(PageKey.LesoSearchBoardDataEngine,
                "search categories load failed reloading---- count = " + this.board.categoryRetryCount);
        // Only one timer is created; later failures reuse it, and the reload from each tick comes
        // back to this callback.
        if (this.board.categoryTimer == null) {
            this.board.categoryTimer = new Timer();
            this.board.categoryTimer.schedule(new CategoryRetryTask(this.board), 60000L, 60000L);
        }

        this.board.categoryRetryCount = this.board.categoryRetryCount + 1;
        // The count starts at 0 and is logged before the increment. The seventh failure takes it
        // from 6 to 7, which cancels the timer and resets it to 0; a failure after that starts a
        // fresh timer.
        if (this.board.categoryRetryCount > 6) {
            this.board.cancelCategoryRetry();
        }
    }
}
