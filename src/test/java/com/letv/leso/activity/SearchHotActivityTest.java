/*
 * Tests the hot page, which shows cards as tabs above a poster grid. It covers the tabs and the
 * ranked posters, moving between cards with the keys, what a poster click starts, the limit of six
 * tabs, the error layout with retry when loading fails, and exiting with back twice. The saved
 * channel decides which cards are requested, so the tests that change it restore the empty value
 * in finally blocks. The static open and press helpers are also used by the board tests.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.SharedPreferencesManager;
import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.stub.SearchApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHotActivityTest extends AppTestCase {

    /** A TV is never in touch mode: the keys move the focus. */
    @Before
    public void withKeys() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
    }

    /** The hot page as WelcomeActivity opens it, once its cards are shown. */
    static SearchHotActivity open() {
        SearchHotActivity hot = start(SearchHotActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchHotActivity.class));
        // Returns once either the poster list is set or the error layout shows, so it serves for
        // failed loads as well.
        waitFor("the hot page's cards", () -> hot.detailList != null || hot.errorLayout.getVisibility() == View.VISIBLE);
        return hot;
    }

    static void press(Activity activity, int keyCode) {
        // Sends the down and up pair a remote key gives. Unlike the board's press, it does not
        // wait afterwards.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    static List<String> tabs(SearchHotActivity hot) {
        List<String> names = new ArrayList<String>();
        // Only visible tabs are named, so the list's size is the number of tabs shown, not the
        // number of tab views.
        for (TextView tab : hot.recommendViews) {
            if (tab.getVisibility() == View.VISIBLE) {
                names.add(tab.getText().toString());
            }
        }
        return names;
    }

    /** The channel that DefineChannelUtils.loadChannel reads (storage is not mounted here). */
    static void saveChannel(String channel) {
        SharedPreferencesManager.putString("shared_local_card", "shared_local_card_key", channel);
    }

    @Test
    public void theCardsShowAsTabsWithTheirPostersAndAPosterOpensItsPage() {
        saveChannel("");
        SearchHotActivity hot = open();
        assertEquals(Arrays.asList("Top Movies", "Top Series", "Variety", "Anime", "Sports", "Documentaries"), tabs(hot));
        // a "Top" card ranks its posters
        assertEquals(Arrays.asList("Ocean Voyage", "1", "Mountain Echo", "2"), visibleTexts(hot.gridView).subList(0, 4));

        // View id 5 is the poster at the grid's right edge, so right from it moves to the next
        // card.
        hot.gridView.findViewById(5).requestFocus();
        press(hot, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Top Series", hot.currentCard.getCard_name());
        assertEquals("Ocean Hospital", visibleTexts(hot.gridView).get(0));
        // Center on the focused poster opens its detail page with detail_src 1.
        press(hot, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1014", detail.getStringExtra("detail_id"));
        assertEquals("1", detail.getStringExtra("detail_src"));
        press(hot, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("Top Movies", hot.currentCard.getCard_name());

        // Focusing the fifth tab switches the grid to that card without any key press.
        hot.recommendViews.get(4).requestFocus();
        assertEquals("World Cup 2014", visibleTexts(hot.gridView).get(0));
        // The World Cup poster starts the sports page rather than a detail page.
        hot.gridView.findViewById(0).performClick();
        Intent sports = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SportSimilarActivity.class.getName(), sports.getComponent().getClassName());
        assertEquals("3", sports.getStringExtra("isdetail"));
        assertEquals(hot.getString(R.string.search_wordcup_2014), sports.getStringExtra("cname"));
    }

    @Test
    public void withMoreThanSixCardsTheRightEdgeStopsAtTheSixthTab() {
        // Each comma-separated part has eight entries, more than the six tabs shown.
        saveChannel("1-2-3-4-5-6-7-8-,1-2-3-4-5-6-7-8-");
        try {
            SearchHotActivity hot = open();
            assertEquals(6, tabs(hot).size());
            // Six presses of right from the right edge; once the sixth tab is reached, further
            // presses stay on it.
            for (int i = 0; i < 6; i++) {
                hot.gridView.findViewById(5).requestFocus();
                press(hot, KeyEvent.KEYCODE_DPAD_RIGHT);
            }
            assertEquals("Documentaries", hot.currentCard.getCard_name());
            assertEquals(hot.recommendViews.get(5), hot.getSelectedRecommend());
        } finally {
            saveChannel("");
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        // cards no other test asks for, so no earlier answer is in the cache
        saveChannel("6-5-4-3-2-1-,1-2-3-4-5-6-7-8-");
        // Set before open so the very first load fails.
        SearchApi.down = true;
        try {
            SearchHotActivity hot = open();
            assertEquals(View.VISIBLE, hot.errorLayout.getVisibility());
            assertEquals(View.GONE, hot.tabContainer.getVisibility());
            // The failed load also toasts the network message and moves the focus to the retry
            // button.
            assertEquals(hot.getString(R.string.network_unavailable), latestToastText());
            assertTrue(hot.retryButton.isFocused());

            // The API is back before retry, and center on the focused retry button loads the cards
            // again.
            SearchApi.down = false;
            press(hot, KeyEvent.KEYCODE_DPAD_CENTER);
            waitFor("the cards after retry", () -> hot.errorLayout.getVisibility() == View.GONE);
            // The tabs now come from the retried load of this test's channel.
            assertEquals("Documentaries", tabs(hot).get(0));
        } finally {
            SearchApi.down = false;
            saveChannel("");
        }
    }

    @Test
    public void backTwiceWithinThePromptTimeExits() {
        SearchHotActivity hot = open();
        // The first back only toasts the prompt; the second, sent right after, finishes the page.
        press(hot, KeyEvent.KEYCODE_BACK);
        assertEquals(hot.getString(R.string.exit_prompt_text), latestToastText());
        assertFalse(hot.isFinishing());
        press(hot, KeyEvent.KEYCODE_BACK);
        assertTrue(hot.isFinishing());
    }
}
