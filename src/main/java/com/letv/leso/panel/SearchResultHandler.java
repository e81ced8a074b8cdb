/*
 * Message router for SearchResultPanel: each message's what code picks a panel action, and arg1
 * carries a request id. Codes 105 and 112 adopt arg1 as the current id and reset the panel.
 * Result, error, append and load-finished codes act only when arg1 equals that id, so replies to
 * an older request are dropped. The remaining codes clear the panel, fill the bubble categories,
 * or store a recommendation list.
 */
package com.letv.leso.panel;

import android.os.Handler;
import android.os.Message;

import com.letv.leso.model.SearchResultItemModel;
import com.letv.leso.search.SearchBoardPresenter;

import java.util.List;

final class SearchResultHandler extends Handler {
    final SearchResultPanel panel;

    SearchResultHandler(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The logged name is messageNames at what minus 100, so code 113 logs entry 13.
        panel.logger.debug("SearchResultPannel receive " + SearchBoardPresenter.messageNames[msg.what - 100]);
        switch (msg.what) {
        case 100:
        case 110:
            if (panel.requestId == msg.arg1) {
                panel.showResult((SearchResultItemModel) msg.obj);
            }
            break;
        case 101:
        case 111:
            if (panel.requestId == msg.arg1) {
                panel.showError();
            }
            break;
        case 104:
            panel.clear();
            break;
        case 105:
        case 112:
            panel.requestId = msg.arg1;
            panel.reset();
            break;
        case 106:
            if (msg.arg1 == panel.requestId) {
                panel.appendResult((SearchResultItemModel) msg.obj);
            }
            break;
        case 107:
            if (msg.arg1 == panel.requestId) {
                panel.onLoadFinished();
            }
            break;
        case 109:
            panel.bubbleAdapter.setCategories((List) msg.obj);
            panel.showBubbles();
            break;
        case 113:
            panel.recommendList = (List) msg.obj;
            break;
        default:
            break;
        }
    }
}
