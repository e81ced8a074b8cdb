/*
 * Handles the server recommendation response by walking the payload down to the first card's
 * detail list. A non-empty list is stored on the presenter, where buildSuggestions and onDismiss
 * turn it into suggestions, and any retry timer is stopped; nothing is posted to handlers here. A
 * missing or empty level anywhere on that path counts as a failure. A failure starts or keeps a
 * repeating one-minute reload timer, which is stopped after more than six failures.
 */
package com.letv.leso.search;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.trace.CriticalPathLogger;
import com.letv.coresdk.task.ResponseCallback;
import com.letv.leso.trace.key.PageKey;
import com.letv.leso.http.bean.MainCardBean;
import com.letv.leso.http.bean.MainCardListBean;
import com.letv.leso.http.bean.MainCardDetailBean;

import java.util.ArrayList;
import java.util.Timer;

final class RecommendCallback implements ResponseCallback {
    final SearchBoardPresenter board;

    RecommendCallback(SearchBoardPresenter boardPresenter) {
        this.board = boardPresenter;
    }

    @Override
    public final void callback(int result, String extra, String errorMessage, Object response) {
        if (result == 0 && response != null && (response instanceof CommonResponse)) {
            MainCardBean mainRecommend = (MainCardBean) ((CommonResponse) response).getData();
            if (mainRecommend != null) {
                ArrayList<MainCardListBean> cards = mainRecommend.getCard_data_list();
                if (cards != null && cards.size() != 0) {
                    // Only the first card is read; any further cards are ignored.
                    MainCardListBean card = cards.get(0);
                    if (card != null) {
                        ArrayList<MainCardDetailBean> recommends = card.getData_list();
                        if (recommends != null && recommends.size() != 0) {
                            this.board.recommends = recommends;
                            this.board.cancelRecommendRetry();
                            CriticalPathLogger.log(PageKey.LesoSearchBoardDataEngine,
                                    "server recommends load success");
                            return;
                        }
                    }
                }
            }
        }

        CriticalPathLogger.log(PageKey.LesoSearchBoardDataEngine,
                "server recommends load failed reloading--- count = " + this.board.recommendRetryCount);
        if (this.board.recommendTimer == null) {
            this.board.recommendTimer = new Timer();
            this.board.recommendTimer.schedule(new RecommendRetryTask(this.board), 60000L, 60000L);
        }

        // Example: a failure logged with count 6 raises it to 7, which cancels the timer and
        // resets the count to 0.
        this.board.recommendRetryCount = this.board.recommendRetryCount + 1;
        if (this.board.recommendRetryCount > 6) {
            this.board.cancelRecommendRetry();
        }
    }
}
