/*
 * Timer task that reissues the guess-you-like request each time the retry timer fires.
 */
package com.letv.leso.search;

import java.util.TimerTask;

final class GuessRetryTask extends TimerTask {
    final SearchBoardPresenter board;

    GuessRetryTask(SearchBoardPresenter boardPresenter) {
        this.board = boardPresenter;
    }

    @Override
    public final void run() {
        this.board.loadGuessYouLike();
    }
}
