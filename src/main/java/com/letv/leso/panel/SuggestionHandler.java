/*
 * Message handler for SearchSuggestionPanel that works in two passes per message. First, codes
 * 102, 103, 108 and 114 set the panel's suggestion mode, and the clear-history view is visible
 * only for 102. Then the codes that carry a list replace the adapter's data and point
 * clear-history's focus-down at the first item's id. They then either drop the selected suggestion
 * or focus the first row, depending on canSlideTo. Code 104 empties the list.
 */
package com.letv.leso.panel;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.letv.leso.search.SearchBoardPresenter;

import java.util.List;

final class SuggestionHandler extends Handler {
    final SearchSuggestionPanel panel;

    SuggestionHandler(SearchSuggestionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handleMessage(Message msg) {
        panel.logger.debug("SearchSuggestionPanel receive " + SearchBoardPresenter.messageNames[msg.what - 100]);
        if (msg.what == 102) {
            panel.mode = SuggestionMode.CONTAINS_HISTORY;
            panel.clearHistoryView.setVisibility(View.VISIBLE);
        } else if (msg.what == 103) {
            panel.mode = SuggestionMode.KEYWORD_SUGGESTIONS;
            panel.clearHistoryView.setVisibility(View.INVISIBLE);
        } else if (msg.what == 108) {
            panel.mode = SuggestionMode.ALL_RECOMMENDS;
            panel.clearHistoryView.setVisibility(View.INVISIBLE);
        } else if (msg.what == 114) {
            panel.mode = SuggestionMode.VOICE_SUGGESTIONS;
            panel.clearHistoryView.setVisibility(View.INVISIBLE);
        }
        // Code 115 skips the mode pass, so it keeps whatever mode an earlier code set.
        switch (msg.what) {
        case 104:
            panel.adapter.setSuggestions(null);
            panel.adapter.notifyDataSetChanged();
            break;

        case 103:
        case 108:
        case 102:
            panel.adapter.setSuggestions((List) msg.obj);
            panel.adapter.notifyDataSetChanged();
            if (panel.adapter.getCount() != 0) {
                // Down from clear-history goes to the first item's id cast to int; with no items,
                // NO_ID removes the explicit target.
                panel.clearHistoryView.setNextFocusDownId((int)panel.adapter.getItemId(0));
            } else {
                panel.clearHistoryView.setNextFocusDownId(View.NO_ID);
            }
            // For these codes a false canSlideTo only clears the selection; the panel does not
            // slide.
            if (!panel.slideController.canSlideTo(panel)) {
                panel.selectedSuggestion = null;
            } else {
                if (panel.suggestionList.getChildCount() > 0) {
                    panel.suggestionList.getChildAt(0).requestFocus();
                }
            }
            break;
        case 114:
        case 115:
            panel.adapter.setSuggestions((List) msg.obj);
            panel.adapter.notifyDataSetChanged();
            if (panel.adapter.getCount() != 0) {
                panel.clearHistoryView.setNextFocusDownId((int)panel.adapter.getItemId(0));
            } else {
                panel.clearHistoryView.setNextFocusDownId(View.NO_ID);
            }
            // Unlike the branch above, these codes also slide toward this panel when canSlideTo is
            // false.
            if (!panel.slideController.canSlideTo(panel)) {
                panel.selectedSuggestion = null;
                panel.slideController.slideTo(panel);
            } else {
                if (panel.suggestionList.getChildCount() > 0) {
                    panel.suggestionList.getChildAt(0).requestFocus();
                }
            }
            break;
        default:
            break;
        }
    }
}
