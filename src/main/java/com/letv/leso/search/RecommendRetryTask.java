/*
 * Timer task that reissues the recommendation request each time the retry timer fires, on the
 * timer's thread.
 */
package com.letv.leso.search;

import java.util.TimerTask;

final class RecommendRetryTask extends TimerTask {
    final SearchBoardPresenter board;

    RecommendRetryTask(SearchBoardPresenter boardPresenter) {
        this.board = boardPresenter;
    }

    @Override
    public final void run() {
        this.board.loadRecommends();
    }
}
