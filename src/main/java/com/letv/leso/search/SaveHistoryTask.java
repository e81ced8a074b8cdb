/*
 * Moves a searched keyword to the front of the stored history, one string with "##@##" after each
 * entry, capped at 10 entries. Blank keywords are ignored.
 */
package com.letv.leso.search;

import com.letv.core.util.SharedPreferencesManager;
import com.letv.core.util.StringUtils;

import java.util.List;

final class SaveHistoryTask implements Runnable {
    private static final String HistoryDividerSpecialString = "##@##";
    private static final int MaxHistorySize = 10;

    private final String keyword;

    SaveHistoryTask(final String keyword) {
        this.keyword = keyword;
    }

    public final void run() {
        if (StringUtils.isBlank(keyword)) {
            return ;
        }
        List<String> history = SearchHistory.getHistory();
        int i;
        // First save: keyword "abc" is stored as "abc##@##".
        if (history.size() == 0) {
            // 第一次
            final StringBuilder sb = new StringBuilder();
            sb.append(keyword).append(HistoryDividerSpecialString);
            final String saveToDisk = sb.toString();
            SharedPreferencesManager.putString("leso_search_history_record", "HISTORY_RECORD_LIST", saveToDisk);
        }
        else {
            // A keyword already at index 0 causes no write. One found further down is moved to the
            // front and the list rewritten, so its size is unchanged: [a, b, c] with keyword b
            // becomes "b##@##a##@##c##@##".
            for (i = 0; i < history.size(); i++) {
                if (history.get(i).equals(keyword)) {
                    if (i != 0) {
                        // 不在第一个，放到第一个
                        history.add(0, history.remove(i));
                        final StringBuilder sb = new StringBuilder();
                        for (final String search : history) {
                            sb.append(search).append(HistoryDividerSpecialString);
                        }
                        SharedPreferencesManager.putString("leso_search_history_record", "HISTORY_RECORD_LIST", sb.toString());
                    }
                    break;
                }
            }
            // i equals the size only when the loop ended without a break, i.e. the keyword is new.
            if (i == history.size()) {
                // 如果没有发现, 放到第一个
                history.add(0, keyword);
                // 超出上限时移除最早的
                while (history.size() > MaxHistorySize) {
                    history.remove(history.size() - 1);
                }
                final StringBuilder sb = new StringBuilder();
                for (final String search : history) {
                    sb.append(search).append(HistoryDividerSpecialString);
                }
                SharedPreferencesManager.putString("leso_search_history_record", "HISTORY_RECORD_LIST", sb.toString());
            }
        }
    }
}
