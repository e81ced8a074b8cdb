/*
 * Runnable that empties the stored search history by writing an empty string under the preference
 * key that SearchHistory reads.
 */
package com.letv.leso.search;

import com.letv.core.util.SharedPreferencesManager;

final class ClearHistoryTask implements Runnable {

    public final void run() {
        SharedPreferencesManager.putString("leso_search_history_record", "HISTORY_RECORD_LIST", "");
    }
}
