/*
 * Drives the search board with the keys and clicks a remote gives, and checks both the screen and
 * the requests the backend server received. It covers typing and stroke mode with suggestions, the
 * history and recommends shown for an empty keyword, paged results kept in the history and
 * reported, clicks that start detail, star, live or play pages, category narrowing with the guess
 * grid, a retried failure, and voice search. Its static helpers open a focused board, find views
 * by the name they show and take the intent a click starts. Other tests in the package reach the
 * board through them.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.util.SharedPreferencesManager;
import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.leso.model.RecommendAlbum;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.view.KeyboardItemView;
import com.letv.stub.BackendServer;
import com.letv.stub.SearchApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.time.Duration;
import java.util.List;

import cn.yunzhisheng.pro.USCRecognizer;

public class SearchBoardActivityTest extends AppTestCase {
    /**
     * This is the path of the search results request; tests count its requests and read the
     * parameters of the last one.
     */
    private static final String SEARCH = "/iptv/api/v2/search/sresult_v2.json";

    /** A TV is never in touch mode: the keys move the focus. */
    @Before
    public void withKeys() {
        // Set before each test because the focus checks and DPAD moves below depend on the
        // activity not being in touch mode.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
    }

    /** The board as the hot page's search box opens it, with the window focused. */
    static SearchBoardActivity openBoard() {
        SearchHotActivity hot = SearchHotActivityTest.open();
        // The hot page's search box starts the board. startNext takes that activity, and focused
        // gives its window the focus so key presses reach it.
        hot.searchEdit.performClick();
        return focused((SearchBoardActivity) startNext(hot));
    }

    /** The board started with the immediate-search extra, as a voice result on the hot page starts it. */
    static SearchBoardActivity searchAtOnce(String keyword) {
        // Marks the stroke tips as seen so they do not take the first keys; the test that checks
        // the tips sets this back to false itself.
        SharedPreferencesManager.putBoolean("ignore_stroke_input_tips", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchBoardActivity.class);
        // The keyword travels in the extra, and callers wait for its results straight after,
        // without typing anything.
        return focused(start(SearchBoardActivity.class, intent.putExtra("immediately_search_keyword", keyword)));
    }

    /** Gives the window the focus, as the window manager does once the screen shows. */
    static <T extends Activity> T focused(T activity) {
        ((ShadowViewRootImpl) Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        // Lets the work posted by the focus change run before the caller goes on.
        idle(0);
        return activity;
    }

    static void press(Activity activity, int keyCode) {
        SearchHotActivityTest.press(activity, keyCode);
        // The pause after the down and up pair lets the panel slides and focus moves finish,
        // because tests read currentPanel and scrollX right after a press.
        idle(600);
    }

    /** The key, result or guessed album under root that is named text. */
    static View find(View root, String text) {
        // Depth-first search: the root is checked before its children, and the first match in
        // child order wins, so when two views share a name the one earlier in the tree is
        // returned. If nothing matches, the result is null.
        if (text.equals(nameOf(root))) {
            return root;
        }
        // The ViewGroup check is part of the loop condition, so for a plain View the loop never
        // runs.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A name comes from the first case that applies: a keyboard key's key value, a RecommendAlbum
     * tag's name, or for a SearchResultModel tag its live's getNameCn when it has a live and its
     * own name otherwise. Any other view has no name and never matches.
     */
    private static String nameOf(View view) {
        if (view instanceof KeyboardItemView) {
            return ((KeyboardItemView) view).getKeyValue();
        } else if (view.getTag() instanceof RecommendAlbum) {
            return ((RecommendAlbum) view.getTag()).name;
        } else if (view.getTag() instanceof SearchResultModel) {
            SearchResultModel model = (SearchResultModel) view.getTag();
            // Live results are therefore matched by the live's name, as "Ocean Sports Live" is
            // below, and all others by the model's name.
            return model.getSearchLive() != null ? model.getSearchLive().getNameCn() : model.getName();
        }
        return null;
    }

    static BackendServer.Request last(String path) {
        List<BackendServer.Request> requests = server.received(path);
        // An empty list makes get(-1) throw, so callers use this only after a request to the path
        // has been awaited.
        return requests.get(requests.size() - 1);
    }

    static void type(SearchBoardActivity board, String... keys) {
        for (String key : keys) {
            // Each key is looked up by its shown value within the input panel only. A value with
            // no key makes find return null, and the click then throws NullPointerException.
            find(board.findViewById(R.id.input_panel), key).performClick();
        }
    }

    static List<String> suggestions(SearchBoardActivity board) {
        return visibleTexts(board.findViewById(R.id.suggestion_list));
    }

    static View result(SearchBoardActivity board, String name) {
        // Results show only after the server answers, so this waits first; the view is then looked
        // up again because the lambda's result is not kept.
        waitFor("the result " + name, () -> find(board.findViewById(R.id.result_panel), name) != null);
        return find(board.findViewById(R.id.result_panel), name);
    }

    static Intent clickAndTakeIntent(View view) {
        view.performClick();
        // getNextStartedActivity removes the intent from the queue, so each click's intent is read
        // once and a later call sees the next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void setHistory(String history) {
        // The history is one stored string in which every entry ends in ##@##, as the values the
        // tests store show.
        SharedPreferencesManager.putString("leso_search_history_record", "HISTORY_RECORD_LIST", history);
    }

    @Test
    public void typingShowsTheTextAndTheServersSuggestionsAndThePanelsSlide() {
        // The tips are not yet seen, so this first use shows them.
        SharedPreferencesManager.putBoolean("ignore_stroke_input_tips", false);
        SearchBoardActivity board = openBoard();
        // first use: the stroke tips take every key until OK
        assertTrue(board.findViewById(R.id.btn_got_it).isShown());
        // the window gets the focus back, as when a dialog over the board closes
        focused(board);
        // Center on the tips' OK removes the button and stores the flag, as the next two checks
        // show.
        press(board, KeyEvent.KEYCODE_DPAD_CENTER);
        assertNull(board.findViewById(R.id.btn_got_it));
        assertTrue(SharedPreferencesManager.getBoolean("ignore_stroke_input_tips"));

        type(board, "O", "C");
        assertEquals("OC", ((TextView) board.findViewById(R.id.input_text)).getText().toString());
        waitFor("the suggestions for OC", () -> suggestions(board).contains("Ocean Voyage"));
        // The typed text itself heads the list, ahead of the server's suggestions.
        assertEquals("OC", suggestions(board).get(0));

        // stroke mode: the letter keys type strokes, which the server matches by the names' strokes
        type(board, board.getString(R.string.keyboard_strokes), "Clear", board.getString(R.string.special_dash),
                board.getString(R.string.special_pipe));
        waitFor("the suggestions for the strokes", () -> suggestions(board).contains("Ocean Voyage"));
        // Clear empties the "OC" typed before, so the suggestion request's q holds only the two
        // strokes.
        assertEquals("-|", last("/iptv/api/v2/search/getSuggestList.json").param("q"));

        // right at the keyboard's edge goes to the suggestions, a swipe to the right back to it
        board.findViewById(R.id.keyboard_mode).requestFocus();
        // Right from the mode key at the keyboard's edge leaves the keyboard for the suggestions.
        press(board, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(board.findViewById(R.id.suggestion_panel), board.currentPanel);
        View scroll = board.findViewById(R.id.scroll_view);
        // The slide scrolls by exactly the input panel's width, which brings the suggestion panel
        // into view.
        assertEquals(board.findViewById(R.id.input_panel).getWidth(), scroll.getScrollX());
        long now = SystemClock.uptimeMillis();
        // This is a drag from x 900 to x 1300 at a fixed y, made of a down, two moves and an up.
        // Since x grows by 400 pixels, it is a swipe to the right.
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, 500, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1100, 500, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1300, 500, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1300, 500, 0));
        // The slide back needs time to finish before the panel and a scroll of 0 are checked.
        idle(600);
        assertEquals(board.findViewById(R.id.input_panel), board.currentPanel);
        assertEquals(0, scroll.getScrollX());
    }

    @Test
    public void anEmptyKeywordShowsTheHistoryAndTheRecommendsAndClearHistoryEmptiesIt() {
        setHistory("Star Cat##@##");
        SharedPreferencesManager.putBoolean("ignore_stroke_input_tips", true);
        SearchBoardActivity board = openBoard();
        waitFor("history and recommends", () -> suggestions(board).contains("Ocean Voyage"));
        // The history entry comes first, and the next check shows it is not listed again among the
        // recommends.
        assertEquals("Star Cat", suggestions(board).get(0));
        assertFalse(suggestions(board).subList(1, suggestions(board).size()).contains("Star Cat"));
        View clear = board.findViewById(R.id.clear_history);
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        // The default "?" keeps an unset value from passing as empty, so the wait ends only once
        // the stored string is actually cleared.
        waitFor("the history cleared", () -> SharedPreferencesManager.getString("leso_search_history_record", "HISTORY_RECORD_LIST", "?").isEmpty());
        idle(0);
        assertEquals("Ocean Voyage", suggestions(board).get(0));
        // The recommends do hold "Star Cat"; the earlier check shows it is listed only once while
        // it is also in the history.
        assertTrue(suggestions(board).contains("Star Cat"));
        assertEquals(View.INVISIBLE, clear.getVisibility());

        // at most ten entries of history, and then no recommends
        setHistory("k1##@##k2##@##k3##@##k4##@##k5##@##k6##@##k7##@##k8##@##k9##@##k10##@##k11##@##");
        // Typing a key and deleting it returns to an empty keyword, which reads the eleven entries
        // just stored.
        type(board, "A", "Delete");
        idle(0);
        assertEquals("k10", suggestions(board).get(suggestions(board).size() - 1));
        // Of k1 to k11 only ten are listed, ending at k10, so k11 is dropped and no recommends
        // follow.
        assertEquals(10, suggestions(board).size());
    }

    @Test
    public void aSearchShowsItsResultsPageByPageAndIsKeptInTheHistory() {
        // With the history empty, this search becomes its first entry, which the startsWith check
        // below relies on.
        setHistory("");
        SharedPreferencesManager.putBoolean("ignore_stroke_input_tips", true);
        SearchBoardActivity board = openBoard();
        type(board, "O", "C", "E", "A", "N");
        waitFor("the suggestions", () -> suggestions(board).contains("Ocean Hospital"));
        board.findViewById(R.id.keyboard_mode).requestFocus();
        press(board, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(board.findViewById(R.id.suggestion_panel), board.currentPanel);
        // Center on the focused suggestion searches it and slides the board to the results.
        press(board, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(board.findViewById(R.id.result_panel), board.currentPanel);
        result(board, "Ocean Voyage");
        // The count line is search_result_count formatted with 33, the total this search returns.
        assertTrue(visibleTexts(board.findViewById(R.id.result_panel)).contains(board.getString(R.string.search_result_count, 33)));
        waitFor("the history", () -> SharedPreferencesManager.getString("leso_search_history_record", "HISTORY_RECORD_LIST", "").startsWith("OCEAN"));
        // The first page's query report and the chosen suggestion's action report reach the report server.
        waitFor("the reports", () -> server.received("/report/qy/").stream().anyMatch(r -> "OCEAN_OCEAN".equals(r.param("q")))
                && server.received("/report/op/").stream().anyMatch(r -> "6640003".equals(r.param("cur_url"))));

        // down from the last row turns the page; the server's second page comes when the first runs short
        for (int i = 0; i < 12 && find(board.findViewById(R.id.result_panel), "Ocean Hospital 26") == null; i++) {
            // At most twelve presses, stopping as soon as "Ocean Hospital 26" is in the grid, with
            // a wait after each.
            press(board, KeyEvent.KEYCODE_DPAD_DOWN);
            waitFor("the page", () -> true);
        }
        assertNotNull(find(board.findViewById(R.id.result_panel), "Ocean Hospital 26"));
        // The last search request asked for page 2, so the later rows came from the server's
        // second page.
        assertEquals("2", last(SEARCH).param("page"));
    }

    @Test
    public void aResultOpensItsPageOrPlaysAndOnlyPlayableLivesShow() {
        SearchBoardActivity board = searchAtOnce("ocean");
        // Three results of different kinds follow, a detail, a star and a live, and each starts a
        // different activity.
        Intent detail = clickAndTakeIntent(result(board, "Ocean Heart"));
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1006", detail.getStringExtra("detail_id"));
        assertEquals("2", detail.getStringExtra("detail_src"));
        Intent star = clickAndTakeIntent(result(board, "Anna Lee"));
        assertEquals(StarDetailsActivity.class.getName(), star.getComponent().getClassName());
        assertEquals("2001", star.getStringExtra("star_sid"));
        Intent live = clickAndTakeIntent(result(board, "Ocean Sports Live"));
        assertEquals(P2PLivePlayActivity.class.getName(), live.getComponent().getClassName());
        // The live's stream address is handed on under p2p_url.
        assertEquals("http://127.0.0.1:18606/stream/live_3001.m3u8?id=3001", live.getStringExtra("p2p_url"));
        // a channel of another source and a cup are not in the grid
        assertNull(find(board.findViewById(R.id.result_panel), "Ocean TV"));
        assertNull(find(board.findViewById(R.id.result_panel), "Ocean Cup"));
        // A second board searches "trailer"; its clip result starts the player with both the
        // video's id and its album's id.
        Intent play = clickAndTakeIntent(result(searchAtOnce("trailer"), "Ocean Voyage trailer 1"));
        assertEquals(LetvPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("100102", play.getStringExtra("letv_play_mms_id"));
        assertEquals("1001", play.getStringExtra("letv_play_album_id"));
    }

    @Test
    public void aCategoryNarrowsTheResultsAndGuessYouLikeShowsWhenNothingIsFound() {
        SearchBoardActivity board = searchAtOnce("ocean");
        result(board, "Ocean Voyage");
        ViewGroup categories = (ViewGroup) board.findViewById(R.id.category_list);
        // Scans the category rows for the title "Series" and clicks it; if no title matches,
        // nothing is clicked and the wait below fails.
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView title = (TextView) categories.getChildAt(i).findViewById(R.id.category_title);
            if ("Series".equals(title.getText().toString())) {
                title.performClick();
            }
        }
        // "Ocean Voyage" leaving the grid shows that the narrowed results have replaced the
        // earlier ones.
        waitFor("the series", () -> find(board.findViewById(R.id.result_panel), "Ocean Voyage") == null);
        assertNotNull(result(board, "Ocean Hospital 1"));
        assertNull(find(board.findViewById(R.id.result_panel), "Ocean Sports Live"));
        // The narrowing is sent as a new search request with categoryId 2.
        assertEquals("2", last(SEARCH).param("categoryId"));

        SearchBoardActivity empty = searchAtOnce("zzz");
        // The empty message is formatted with the keyword that found nothing.
        waitFor("nothing found", () -> visibleTexts(empty.findViewById(R.id.result_panel)).contains(empty.getString(R.string.search_result_empty, "zzz")));
        // The guess grid's views carry RecommendAlbum tags, which find matches by album name.
        Intent guess = clickAndTakeIntent(find(empty.findViewById(R.id.guess_grid), "Mountain Echo"));
        assertEquals("1002", guess.getStringExtra("detail_id"));
    }

    @Test
    public void aFailedSearchIsAskedOnceMoreThenShowsTheError() {
        // While SearchApi.down is set the searches fail; the finally block resets it so later
        // tests search normally.
        SearchApi.down = true;
        try {
            // Cleared here so the count below holds only this search's requests.
            server.clearReceived();
            SearchBoardActivity board = searchAtOnce("ocean");
            waitFor("the error", () -> visibleTexts(board.findViewById(R.id.result_panel)).contains(board.getString(R.string.search_result_error, "ocean")));
            // two tries, each to the domain and then to its IP
            assertEquals(4, server.received(SEARCH).size());
        } finally {
            SearchApi.down = false;
        }
    }

    @Test
    public void theVoiceKeySearchesFromTheHotPageAndOnTheBoard() {
        SharedPreferencesManager.putBoolean("ignore_stroke_input_tips", true);
        SearchHotActivity hot = SearchHotActivityTest.open();
        // Sets what is heard next; the start and stop broadcasts below bracket the listening.
        USCRecognizer.speak("Star Cat", 55);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.letv.start.voice"));
        idle(0);
        // The voice input overlay shows between the start and stop broadcasts.
        assertEquals(View.VISIBLE, hot.findViewById(R.id.searchboard_voice_input_container).getVisibility());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.letv.stop.voice"));
        idle(0);
        // peekNextStartedActivity leaves the intent in the queue, so startNext below still finds
        // it and starts the board.
        assertEquals("Star Cat", shadowOf(hot).peekNextStartedActivity().getStringExtra("immediately_search_keyword"));
        SearchBoardActivity board = focused((SearchBoardActivity) startNext(hot));
        result(board, "Star Cat");

        // On the board, voice starts a new search directly, and the player result it finds opens
        // the player page.
        USCRecognizer.speak("Leo Park", 40);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.letv.start.voice"));
        idle(0);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.letv.stop.voice"));
        idle(0);
        Intent player = clickAndTakeIntent(result(board, "Leo Park"));
        assertEquals(PlayerDetailsActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("3001", player.getStringExtra("star_sid"));
    }
}
