/*
 * Reads the stored search history as a list, most recent first in the order SaveHistoryTask writes
 * it.
 */
package com.letv.leso.search;

import com.letv.core.util.SharedPreferencesManager;
import com.letv.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistory {

    private static final String HistoryDividerSpecialString = "##@##";
    private static final int MaxHistorySize = 10;

    public static List<String> getHistory() {
        final String ref = SharedPreferencesManager.getString("leso_search_history_record", "HISTORY_RECORD_LIST", "");
        // split takes a regex, and "##@##" has no special characters. An empty record gives [""],
        // which the blank check below turns into an empty list.
        String[] history = ref.split(HistoryDividerSpecialString);
        List<String> result = new ArrayList();
        int i = 0;
        // Stops at 10 entries and skips blank pieces, so the result never exceeds MaxHistorySize.
        while ((result.size() < MaxHistorySize) && (i < history.length)) {
            if (!StringUtils.isBlank(history[i])) {
                result.add(history[i]);
            }
            i++;
        }
        return result;
    }

}
