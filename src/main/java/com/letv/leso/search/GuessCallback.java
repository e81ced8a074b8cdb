/*
 * Handles the guess-you-like response. A non-empty list is cached on the presenter, posted under
 * code 113, and any retry timer is stopped. Any other outcome starts a repeating one-minute timer
 * that reloads through GuessRetryTask. Failures are counted, and once the count passes 6 the timer
 * is cancelled and the count reset.
 */
package com.letv.leso.search;

import com.letv.core.trace.CriticalPathLogger;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.trace.key.PageKey;
import com.letv.leso.model.CommonListResponse;
import com.letv.leso.model.RecommendAlbum;

import java.util.Timer;

final class GuessCallback implements ResponseCallback {
    final SearchBoardPresenter board;

    GuessCallback(SearchBoardPresenter boardPresenter) {
        this.board = boardPresenter;
    }

    @Override
    public final void callback(int result, String resultMessage, String extraData, Object response) {
        if (result == 0 && response != null && (response instanceof CommonListResponse)) {
            CommonListResponse<RecommendAlbum> guessResponse = (CommonListResponse<RecommendAlbum>) response;
            if (guessResponse.getData() != null && guessResponse.getData().size() != 0) {
                // Cached so BoardRefreshTask can post the list again to the handlers.
                this.board.guessYouLikeList = guessResponse.getData();

                SearchBoardPresenter.postMessage(113, this.board.guessYouLikeList);

                CriticalPathLogger.log(PageKey.LesoSearchBoardDataEngine,
                        "guess you like load success");
                this.board.cancelGuessRetry();
                return;
            }
        }

        CriticalPathLogger.log(PageKey.LesoSearchBoardDataEngine,
                "guess you like load failed reloading--- count = " + this.board.guessRetryCount);
        // Created only when absent, so repeated failures share one timer whose ticks each lead
        // back to this callback.
        if (this.board.guessTimer == null) {
            this.board.guessTimer = new Timer();
            this.board.guessTimer.schedule(new GuessRetryTask(this.board), 60000L, 60000L);
        }

        this.board.guessRetryCount = this.board.guessRetryCount + 1;
        if (this.board.guessRetryCount > 6) {
            this.board.cancelGuessRetry();
        }
    }
}
