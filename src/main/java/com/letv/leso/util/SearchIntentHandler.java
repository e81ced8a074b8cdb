package com.letv.leso.util;

import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.core.util.AppContext;
import com.letv.core.util.StringUtils;
import com.letv.leso.activity.DefineCardActivity;
import com.letv.leso.activity.SearchBoardActivity;

/**
 * Opens the page that an intent from another app asks for: a keyword to search at once opens the
 * search board with it, anything else opens "my channels" in its desktop mode.
 */
public final class SearchIntentHandler {
    public static final String DESKTOP_ACTION = "com.letv.leso.desktop.receiver";
    private static final String KEY_IMMEDIATE_SEARCH = "immediately_search_keyword";
    private static final SearchIntentHandler instance = new SearchIntentHandler();
    private final Logger logger = new Logger("SearchIntentHandler");

    private SearchIntentHandler() {
    }

    public static SearchIntentHandler getInstance() {
        return instance;
    }

    public void handleIntent(Intent intent) {
        Intent page;
        String keyword = intent.getStringExtra(KEY_IMMEDIATE_SEARCH);
        if (!StringUtils.isEmpty(keyword)) {
            page = new Intent(AppContext.getContext(), SearchBoardActivity.class);
            page.putExtra(KEY_IMMEDIATE_SEARCH, keyword);
        } else {
            page = new Intent(AppContext.getContext(), DefineCardActivity.class);
            page.setAction(DESKTOP_ACTION);
        }
        logger.info("open " + page.getComponent().getShortClassName());
        page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(page);
    }
}
