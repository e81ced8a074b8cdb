/*
 * Central search-board controller, a single instance created by initialize(), which also starts
 * loading recommendations, categories and guess-you-like data. Panel events (typed query, voice
 * text, suggestion hover or click, category change, paging, dismiss) update the current keyword
 * and category and issue suggestion or search requests. The callback classes write results back
 * into this instance's package-private fields and post messages to every registered Handler. Each
 * search gets a sequence number, carried in Message.arg1, so handlers can match results to
 * requests.
 */
package com.letv.leso.search;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.core.trace.CriticalPathLogger;
import com.letv.core.util.AppContext;
import com.letv.core.util.SharedPreferencesManager;
import com.letv.core.util.StringUtils;
import com.letv.core.util.ThreadUtils;
import com.letv.leso.trace.key.PageKey;
import com.letv.leso.http.parameter.GuessYouLikeParameter;
import com.letv.leso.http.parameter.LesoBaseParameter;
import com.letv.leso.http.parameter.RecommendParameter;
import com.letv.leso.http.parameter.SearchParameter;
import com.letv.leso.http.parameter.SuggestParameter;
import com.letv.leso.http.request.GuessYouLikeRequest;
import com.letv.leso.http.request.RecommendRequest;
import com.letv.leso.http.request.SearchCategoryRequest;
import com.letv.leso.http.request.SearchRequest;
import com.letv.leso.http.request.SuggestRequest;
import com.letv.leso.model.ActionReportModel;
import com.letv.leso.http.bean.MainCardDetailBean;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.model.SearchCategory;
import com.letv.leso.model.Suggestion;
import com.letv.leso.panel.PanelController;
import com.letv.leso.panel.QueryCallback;
import com.letv.leso.panel.SearchTextListener;
import com.letv.leso.panel.SuggestionListener;
import com.letv.leso.util.PlayHistoryIds;
import com.letv.leso.util.ReportBuilder;
import com.letv.leso.util.ReportSender;
import com.letv.leso.util.SpecialCharDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SearchBoardPresenter implements QueryCallback, PanelController, SuggestionListener, SearchTextListener {
    /**
     * Incremented by every search; its latest value is the id of the newest request.
     */
    private static int requestSeq;
    /**
     * Copy-on-write so handlers can be added or removed while a broadcast is iterating over the
     * list.
     */
    private static final List<Handler> handlers;
    private static SearchBoardPresenter instance;
    public static final String[] messageNames;

    static {
        handlers = new CopyOnWriteArrayList<>();
        messageNames = new String[]{
                "MSG_SEARCH_INITIAL_OK", "MSG_SEARCH_INITIAL_ERROR",
                "MSG_SUGGESTIONS_CONTAINING_HISTORY", "MSG_SUGGESTIONS_KEYWORD_SUGGESTIONS",
                "MSG_KEYWORD_CLEARED", "MSG_NEW_SEARCH_PERFORMING", "MSG_SEARCH_MORE_OK",
                "MSG_SEARCH_MORE_ERROR", "MSG_SUGGESTIONS_RECOMMENDS", "MSG_SEARCH_CATEGORIES_LOADED",
                "MSG_PRELOAD_SEARCHING_OK", "MSG_PRELOAD_SEARCHING_ERROR", "MSG_PRELOAD_SEARCHING_PERFROMING",
                "MSG_GUESS_YOU_LIKE_LOADED", "MSG_SUGGESTIONS_VOICE_SUGGESTIONS", "MSG_SUGGESTIONS_IMMEDIATELY_SEARCH"};
    }

    static int defaultPage;
    static String defaultCategoryIds;

    /**
     * Keyword and category of the search currently shown. SearchResultCallback compares against
     * them to ignore failures from superseded searches, and the suggestion handlers use them to
     * skip repeating the same search.
     */
    String currentKeyword;
    String currentCategory;
    String currentCategoryIds;
    /**
     * Failure count of fresh searches (types 100 and 110); two in a row set searchEnabled to
     * false.
     */
    int consecutiveErrors;
    /**
     * While false, selecting or hovering the current keyword again still re-runs the search.
     */
    boolean searchEnabled;
    /**
     * Keyword of the latest suggestion request; SuggestCallback drops responses for any other
     * keyword.
     */
    String lastSuggestKeyword;
    List<MainCardDetailBean> recommends;
    List<RecommendAlbum> guessYouLikeList;
    List<SearchCategory> searchCategories;
    /**
     * Retry counters and timers for the three startup loads; each timer is non-null only while
     * retrying.
     */
    int guessRetryCount;
    int recommendRetryCount;
    int categoryRetryCount;
    Timer guessTimer;
    Timer recommendTimer;
    Timer categoryTimer;
    final Context context;

    static {
        defaultPage = 1;
        defaultCategoryIds = "1,2,3";
    }

    private SearchBoardPresenter(Context context) {
        this.consecutiveErrors = 0;
        this.searchEnabled = true;
        this.lastSuggestKeyword = "";
        this.guessRetryCount = 0;
        this.recommendRetryCount = 0;
        this.categoryRetryCount = 0;
        this.context = context;
    }

    /**
     * Announces a new search with no payload. On the main thread, handlers are called
     * synchronously via dispatchMessage, so they see the announcement before the request starts.
     * From other threads, the message is queued with sendMessage instead.
     */
    private static void notifyHandlers(int messageType, int seq) {
        Message message;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sendToHandlers(messageType, null, seq);
        } else {
            for (Handler handler : handlers) {
                message = handler.obtainMessage();
                message.what = messageType;
                message.obj = null;
                message.arg1 = seq;
                handler.dispatchMessage(message);
            }
        }
    }

    public static void addHandler(Handler handler) {
        handlers.add(handler);
    }

    /**
     * The keyword is passed through SpecialCharDecoder before being sent. The callback keeps the
     * raw keyword and the message type that the results are posted under.
     */
    void requestSuggestions(String keyword, int messageType) {
        new SuggestRequest(
                this.context,
                new SuggestCallback(this, keyword, messageType)
        ).execute(new SuggestParameter(SpecialCharDecoder.decodeSpecialChars(keyword)).combineParams());
    }

    /**
     * Synchronized so the static sequence counter increments once per search. An empty or null
     * keyword issues nothing and leaves the counter unchanged. Type 100 announces code 105 and
     * type 110 announces code 112, both re-enabling search; paging (type 106) announces nothing.
     */
    final synchronized void search(String keyword, String categoryIds, int page, int pageSize,
                                   String category, int searchType) {
        if (!StringUtils.isEmpty(keyword)) {
            int seq = requestSeq + 1;
            requestSeq = seq;
            if (searchType == 100) {
                this.searchEnabled = true;
                notifyHandlers(105, seq);
            } else if (searchType == 110) {
                this.searchEnabled = true;
                notifyHandlers(112, seq);
            }

            // Category "0" and an empty category are both sent as no category filter;
            // SearchResultCallback keeps this value for retries.
            if (StringUtils.isNullOrEmpty(category) || category.equals(String.valueOf(0))) {
                category = "";
            }

            new SearchRequest(
                    this.context,
                    new SearchResultCallback(this, searchType, seq, page, category,
                            keyword, categoryIds, pageSize)
            ).execute(new SearchParameter(
                    SpecialCharDecoder.decodeSpecialChars(keyword), categoryIds, page, pageSize, category
            ).combineParams());
        }
    }

    /**
     * Must run before getInstance and the static keyword accessors, since they read the instance
     * field directly.
     */
    public static void initialize() {
        instance = new SearchBoardPresenter(AppContext.getContext());

        instance.loadRecommends();
        instance.loadSearchCategories();
        instance.loadGuessYouLike();
    }

    /**
     * Same split as notifyHandlers, but with a payload and no sequence number: direct dispatch on
     * the main thread, queued delivery otherwise.
     */
    private static void dispatchToHandlers(int messageType, Object payload) {
        Message message;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postMessage(messageType, payload);
        } else {
            for (Handler handler : handlers) {
                message = handler.obtainMessage();
                message.what = messageType;
                message.obj = payload;
                handler.dispatchMessage(message);
            }
        }
    }

    /**
     * Always queues, whatever the calling thread. It is used for search results so that arg1
     * carries the request's sequence number.
     */
    static void sendToHandlers(int messageType, Object payload, int seq) {
        Message message;
        for (Handler handler : handlers) {
            message = handler.obtainMessage();
            message.what = messageType;
            message.obj = payload;
            message.arg1 = seq;
            handler.sendMessage(message);
        }
    }

    public static void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    public static SearchBoardPresenter getInstance() {
        return instance;
    }

    /**
     * Queues the message to each handler, so delivery happens on the handler's own thread even
     * when called from a timer or worker thread.
     */
    static void postMessage(int messageType, Object payload) {
        Message message;
        for (Handler handler : handlers) {
            message = handler.obtainMessage();
            message.what = messageType;
            message.obj = payload;
            handler.sendMessage(message);
        }
    }

    /**
     * Reports the chosen suggestion, sending its suggestion type as text. Types are -1 for
     * history, -2 for a recommendation, 0 for the keyword entry built by SuggestCallback, and 1
     * and up for server suggestions.
     */
    private static void reportSuggestionAction(Suggestion suggestion) {
        ReportBuilder.getInstance();

        ReportBuilder.getInstance();
        String suggestionType = new StringBuilder(String.valueOf(suggestion.getSuggestionType())).toString();
        ActionReportModel buildActionReport = ReportBuilder.buildActionReport("0", suggestionType, "pos", null, null, null, "6640003");
        ReportSender.getInstance();

        ReportSender.sendActionReport(buildActionReport);

    }

    public static String getLastSuggestKeyword() {
        return instance.lastSuggestKeyword;
    }

    public static String getCurrentKeyword() {
        return instance.currentKeyword;
    }

    /**
     * Builds the idle suggestion list: history entries (type -1) first, then recommendations (type
     * -2) to fill the list up to 10. History alone is posted as code 102 when it already has 10 or
     * more entries or recommendations have not loaded. Otherwise the code is 108 when there is no
     * history and 102 when there is. Nothing is posted for an empty list.
     */
    final void buildSuggestions() {
        List<Suggestion> resultList = new ArrayList<>();

        List<String> history = SearchHistory.getHistory();
        for (int i = 0; i < history.size(); i++) {
            Suggestion suggestion = new Suggestion();
            suggestion.setName(history.get(i));
            suggestion.setSuggestionType(-1);
            resultList.add(suggestion);
        }

        if (resultList.size() >= 10 || recommends == null) {
            if (resultList.size() > 0) {
                postMessage(102, resultList);
            }
        } else {
            int messageType;
            if (resultList.size() == 0) {
                messageType = 108;
            } else {
                messageType = 102;
            }

            String ids = SharedPreferencesManager.getString(
                    "leso_search_history_record", "HISTORY_RECORD_LIST", "");
            // Recommendations whose title appears anywhere in the stored history record string are
            // skipped. Example: 3 history entries and 12 unmatched recommendations yield 3 + 7 =
            // 10 suggestions, posted as 102.
            for (int j = 0; j < recommends.size(); j++) {
                MainCardDetailBean recommend = recommends.get(j);
                if (!ids.contains(recommend.getTitle())) {
                    Suggestion suggestion = new Suggestion();
                    suggestion.setName(recommend.getTitle());
                    suggestion.setCategory(recommend.getCategory());
                    suggestion.setSuggestionType(-2);
                    resultList.add(suggestion);
                    if (resultList.size() >= 10) {
                        break;
                    }
                }
            }

            if (resultList.size() > 0) {
                postMessage(messageType, resultList);
            }
        }
    }

    final void loadSearchCategories() {
        new SearchCategoryRequest(
                this.context,
                new CategoriesCallback(this)
        ).execute(new LesoBaseParameter().combineParams());
    }

    /**
     * Resets the retry count only when a timer is running; called both on success and when the
     * retry limit is passed.
     */
    final void cancelCategoryRetry() {
        if (this.categoryTimer != null) {
            this.categoryTimer.cancel();
            this.categoryTimer = null;
            this.categoryRetryCount = 0;
        }
    }

    final void loadRecommends() {
        new RecommendRequest(
                this.context,
                new RecommendCallback(this)
        ).execute(new RecommendParameter("", 10).combineParams());
    }

    final void cancelRecommendRetry() {
        if (this.recommendTimer != null) {
            this.recommendTimer.cancel();
            this.recommendTimer = null;
            this.recommendRetryCount = 0;
        }
    }

    final void loadGuessYouLike() {
        // Play-history ids, or an empty string when there are none, are URL-encoded as UTF-8
        // before the request. If encoding threw, the unencoded value would be sent.
        String encodedIds = PlayHistoryIds.queryPlayHistoryIds(this.context);
        String encodedValue = StringUtils.isNullOrEmpty(encodedIds) ? "" : encodedIds;

        try {
            encodedValue = URLEncoder.encode(encodedValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        new GuessYouLikeRequest(
                this.context,
                new GuessCallback(this)
        ).execute(new GuessYouLikeParameter(encodedValue).combineParams());
    }

    final void cancelGuessRetry() {
        if (this.guessTimer != null) {
            this.guessTimer.cancel();
            this.guessTimer = null;
            this.guessRetryCount = 0;
        }
    }

    /**
     * Re-runs the current search from page 1 as a fresh search; does nothing if no keyword is set.
     */
    @Override
    public final void show() {
        search(this.currentKeyword, this.currentCategoryIds, defaultPage,
                25, this.currentCategory, 100);
    }

    /**
     * State -1 selects category "0" with category ids "3", which SearchResultCallback reports as
     * category id -1. Any other state is used as the category with the default ids. Example:
     * setState(4) searches category "4" within "1,2,3".
     */
    @Override
    public final void setState(int state) {
        String categoryIds;
        if (state != -1) {
            categoryIds = defaultCategoryIds;
        } else {
            state = 0;
            categoryIds = String.valueOf(3);
        }

        this.currentCategory = String.valueOf(state);
        this.currentCategoryIds = categoryIds;
        CriticalPathLogger.log(PageKey.LesoSearchBoardDataEngine,
                "mCurrentSearchingKeyword = " + this.currentKeyword + ", mCurrentSearchingCategory = " + this.currentCategory);
        search(this.currentKeyword, this.currentCategoryIds, defaultPage, 25, this.currentCategory, 100);
    }

    /**
     * Handles a click on a suggestion. The keyword entry (category LocaleTable.appName) resolves
     * to lastSuggestKeyword, and other entries to their name. A fresh search (type 100) runs
     * unless the keyword and category "0" are already current and search is enabled; only then is
     * the click reported.
     */
    @Override
    public final void onSuggestionSelected(Suggestion suggestion) {
        if (suggestion != null) {
            String category = String.valueOf(0);
            String keyword;
            if (suggestion.getCategory() == null || !suggestion.getCategory().equals(LocaleTable.appName)) {
                keyword = suggestion.getName();
            } else {
                keyword = this.lastSuggestKeyword;
            }

            if (!StringUtils.isEmpty(keyword)) {
                // Removes every angle bracket, so the keyword entry "<abc>" becomes "abc".
                String cleanedKeyword = keyword.replaceAll("<", "").replaceAll(">", "");

                // If new keyword OR new category OR search not enabled, perform search
                if (!cleanedKeyword.equals(this.currentKeyword) || !category.equals(this.currentCategory) || !this.searchEnabled) {
                    this.currentKeyword = cleanedKeyword;
                    this.currentCategory = category;
                    this.currentCategoryIds = defaultCategoryIds;
                    search(this.currentKeyword, this.currentCategoryIds, defaultPage, 25,
                            this.currentCategory, 100);
                    CriticalPathLogger.log(PageKey.LesoSearchBoardDataEngine,
                            "onSuggestionClicked keyword = " + cleanedKeyword);
                    reportSuggestionAction(suggestion);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Voice input: posts the bracketed keyword entry at once under code 114, requests server
     * suggestions under the same code, and starts a preload search (type 110). lastSuggestKeyword
     * is set before the request so its response is accepted.
     */
    @Override
    public final void onTextResult(String result) {
        if (!StringUtils.isNullOrEmpty(result)) {
            List<Suggestion> suggestions = new ArrayList<>();

            Suggestion suggestion = new Suggestion();
            suggestion.setName("<" + result + ">");
            suggestion.setCategory(LocaleTable.appName);
            suggestions.add(0, suggestion);

            postMessage(114, suggestions);

            this.lastSuggestKeyword = result;
            requestSuggestions(result, 114);
            String category = String.valueOf(0);
            this.currentKeyword = result;
            this.currentCategory = category;
            this.currentCategoryIds = defaultCategoryIds;
            search(this.currentKeyword, this.currentCategoryIds, defaultPage, 25,
                    this.currentCategory, 110);
            CriticalPathLogger.log(PageKey.LesoSearchBoardDataEngine, "voice input = " + result);
        }
    }

    /**
     * Requests the given page of the current search (type 106) and returns the sequence number
     * just assigned, so the caller can match the page result. If no keyword is set, no request is
     * made and the previous number is returned.
     */
    @Override
    public final int getItemHeight(int page) {
        search(this.currentKeyword, this.currentCategoryIds, page, 25,
                this.currentCategory, 106);
        return requestSeq;
    }

    /**
     * Hover counterpart of onSuggestionSelected: same keyword resolution and skip rule, but it
     * starts a preload search (type 110).
     */
    @Override
    public final void onSuggestionFilled(Suggestion suggestion) {
        if (suggestion != null) {
            String category = String.valueOf(0);
            String keyword;
            if (suggestion.getCategory() == null || !suggestion.getCategory().equals(LocaleTable.appName)) {
                keyword = suggestion.getName();
            } else {
                keyword = this.lastSuggestKeyword;
            }

            if (!StringUtils.isEmpty(keyword)) {
                String cleanedKeyword = keyword.replaceAll("<", "").replaceAll(">", "");
                if (!cleanedKeyword.equals(this.currentKeyword) || !category.equals(this.currentCategory) || !this.searchEnabled) {
                    this.currentKeyword = cleanedKeyword;
                    this.currentCategory = category;
                    this.currentCategoryIds = defaultCategoryIds;
                    search(this.currentKeyword, this.currentCategoryIds, defaultPage, 25,
                            this.currentCategory, 110);
                    CriticalPathLogger.log(PageKey.LesoSearchBoardDataEngine,
                            "onSuggestionHoverd keyword = " + cleanedKeyword);
                    reportSuggestionAction(suggestion);
                }
            }
        }
    }

    /**
     * Handles a typed query. lastSuggestKeyword is updated first, even when empty, so responses
     * for older keywords are dropped. A non-empty keyword shows the bracketed entry (code 103) and
     * fetches suggestions. An empty one signals code 104 and rebuilds the history and
     * recommendation suggestions.
     */
    @Override
    public final void onQuery(String keyword) {
        this.lastSuggestKeyword = keyword;
        if (!StringUtils.isEmpty(keyword)) {
            List<Suggestion> suggestions = new ArrayList<>();

            Suggestion suggestion = new Suggestion();
            suggestion.setName("<" + keyword + ">");
            suggestion.setCategory(LocaleTable.appName);
            suggestions.add(0, suggestion);

            dispatchToHandlers(103, suggestions);
            requestSuggestions(keyword, 103);
        } else {
            dispatchToHandlers(104, null);
            buildSuggestions();
        }

        // Clearing the current search makes the next selection of any keyword count as new and
        // search again.
        this.currentCategory = "";
        this.currentKeyword = "";
    }

    /**
     * Runs the keyword refresh on a new thread, so its requests and message posting do not block
     * the caller.
     */
    public final void postKeywordCheck(String keyword) {
        ThreadUtils.runOnNewThread(new BoardRefreshTask(this, keyword));
    }

    /**
     * Handles dismissal of the panel: posts up to 10 recommendations as code 108, without
     * filtering them against history. It then clears the current search and runs ClearHistoryTask
     * on a new thread.
     */
    @Override
    public final void onDismiss() {
        if (recommends != null) {
            List<Suggestion> resultList = new ArrayList<>();

            for (int i = 0; i < recommends.size(); i++) {
                MainCardDetailBean recommend = recommends.get(i);
                Suggestion suggestion = new Suggestion();
                suggestion.setName(recommend.getTitle());
                suggestion.setCategory(recommend.getCategory());
                suggestion.setSuggestionType(-2);
                resultList.add(suggestion);
                if (resultList.size() >= 10) {
                    break;
                }
            }

            if (resultList.size() > 0) {
                postMessage(108, resultList);
            }
        }

        this.currentCategory = "";
        this.currentKeyword = "";

        ThreadUtils.runOnNewThread(new ClearHistoryTask());
    }

    /**
     * The keyword is read on the calling thread, so the saving thread gets the value that was
     * current at submission.
     */
    public final void onSearchSubmitted() {
        String keyword = this.currentKeyword;
        ThreadUtils.runOnNewThread(new SaveHistoryTask(keyword));
    }

    /**
     * A null keyword makes the next suggestion selection search again.
     */
    public final void resetSearchState() {
        this.currentKeyword = null;
        this.searchEnabled = true;
    }
}
