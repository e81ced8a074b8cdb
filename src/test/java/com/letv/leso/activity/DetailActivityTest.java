/*
 * Drives the album detail screen end to end: albums are opened through DetailsPageJumper, the
 * started intent is launched as a DetailActivity, and the tests read its tab labels and the pages
 * held in its fragments array, which follows tab order. The static helpers open, page, withText
 * and click are also called from the other detail tests, so a change to them affects those tests
 * too. The tests check which tabs each category gets, the Details page's play button, paging of
 * episodes, bad and unknown ids, and how the D-pad and Back keys move between tabs.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.leso.search.DetailsPageJumper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class DetailActivityTest extends AppTestCase {

    /** Opens an album the way every list of the app does. */
    static DetailActivity open(String id, String src) {
        // jumpToDetail only starts an intent; nextStarted takes that intent back so started can
        // launch the activity from it.
        DetailsPageJumper.jumpToDetail(id, src);
        return started(nextStarted());
    }

    static DetailActivity started(Intent intent) {
        DetailActivity detail = start(DetailActivity.class, intent);
        // Tabs exist only once fragments is set, so callers can index fragments and read the tab
        // strip as soon as this returns.
        waitFor("the detail tabs", () -> detail.fragments != null);
        return detail;
    }

    static List<String> tabs(DetailActivity detail) {
        // Labels are the visible texts of the tab container in the order visibleTexts gives them,
        // e.g. Cast, Related, Details, Trailers for album 1001.
        return visibleTexts(detail.findViewById(R.id.detail_tab_container));
    }

    /** The shown view under root whose text is text. */
    static View withText(View root, String text) {
        // The search is depth first, parent before children. A TextView matches only when its text
        // is exactly text and it is shown, so hidden copies of a label are skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing shown under root carries the text; page keeps waiting while this is
        // null, and click needs a match.
        return null;
    }

    /** The page of tab, once it shows text (tabs that load their items load them on their own). */
    static View page(DetailActivity detail, int tab, String text) {
        // The view is read once, before waiting, so the fragment must already have its view; only
        // its content is waited for.
        View page = detail.fragments[tab].getView();
        waitFor(text, () -> withText(page, text) != null);
        return page;
    }

    /** Clicks the item that shows text, as OK on it does. */
    static void click(View root, String text) {
        // Labels sit in TextViews inside the clickable item, so the walk climbs from the matched
        // text to the nearest ancestor with a click listener, e.g. from "55" up to its episode
        // cell.
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Presses key, letting each half-second scroll pass, until the tab with id is selected. */
    static void pressUntil(android.app.Activity activity, int key, int tab) {
        // The selected tab follows the scroll position, so a press may only scroll the page. Up to
        // 20 presses with 600 ms each are tried, and the caller asserts which tab is selected
        // afterwards.
        for (int i = 0; i < 20 && !activity.findViewById(tab).isSelected(); i++) {
            press(activity, key);
            idle(600);
        }
    }

    static void press(android.app.Activity activity, int key) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        // The condition holds at once, so this waitFor call names no state of its own to wait for.
        waitFor("the key", () -> true);
    }

    @Test
    public void aPosterOfTheHotPageOpensItsAlbumWhosePlayButtonPlaysIt() {
        SearchHotActivity hot = start(SearchHotActivity.class, new Intent());
        waitFor("the hot page posters", () -> hot.detailList != null && !hot.detailList.isEmpty());
        // The poster is found by view id 0 inside the grid, once detailList has entries.
        hot.gridView.findViewById(0).performClick();
        DetailActivity detail = started(nextStarted());

        // Album 1001 gets four tabs, so fragments[2] is its Details page.
        assertEquals(Arrays.asList("Cast", "Related", "Details", "Trailers"), tabs(detail));
        List<String> info = visibleTexts(detail.fragments[2].getView());
        assertEquals(Arrays.asList("Ocean Voyage", "Movie / USA / 2013", "Director: Mia Stone"), info.subList(0, 3));
        // The play button passes the video's mms id, name and album id to LetvPlayActivity as
        // extras.
        detail.fragments[2].getView().findViewById(R.id.detail_play_button).performClick();
        Intent play = nextStarted();
        assertEquals(LetvPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("100101", play.getStringExtra("letv_play_mms_id"));
        assertEquals("Ocean Voyage", play.getStringExtra("letv_play_name"));
        assertEquals("1001", play.getStringExtra("letv_play_album_id"));
    }

    @Test
    public void theEpisodesTabPagesTheEpisodesAndOkPlaysOne() {
        DetailActivity detail = open("1014", "1");
        // Album 1014 has its Episodes tab at index 3, followed by Clips.
        assertEquals(Arrays.asList("Cast", "Related", "Details", "Episodes", "Clips"), tabs(detail));
        View episodes = detail.fragments[3].getView();
        // 2 + 50 is the two range labels, 1-50 and 51-60, plus the 50 episode numbers of the first
        // range.
        assertEquals(2 + 50, visibleTexts(episodes).size());
        // Focusing a range label switches the page without a click; 60 appearing shows that the
        // second page has loaded.
        withText(episodes, "51-60").requestFocus();
        waitFor("the second page", () -> withText(episodes, "60") != null);
        assertEquals(Arrays.asList("1-50", "51-60", "51", "52"), visibleTexts(episodes).subList(0, 4));
        click(episodes, "55");
        Intent play = nextStarted();
        // Episode 55 plays as mms id 101455, with the album's name and the episode number
        // appended.
        assertEquals("101455", play.getStringExtra("letv_play_mms_id"));
        assertEquals("Ocean Hospital 55", play.getStringExtra("letv_play_name"));
    }

    @Test
    public void eachCategoryHasItsTabs() {
        // a film without trailers, a film of another site (no related), variety with its part
        // album, anime with clips, sports and documentaries
        assertEquals(Arrays.asList("Cast", "Related", "Details"), tabs(open("1002", "1")));
        assertEquals(Arrays.asList("Cast", "Details"), tabs(open("1006", "2")));
        // For variety, tab 1 is Specials; DetailMoreSeriesActivityTest opens its More list from
        // that index.
        assertEquals(Arrays.asList("Related", "Specials", "Details", "Shows"), tabs(open("1022", "1")));
        assertEquals(Arrays.asList("Related", "Details", "Episodes", "Clips"), tabs(open("1028", "1")));
        assertEquals(Arrays.asList("Related", "Details", "Videos"), tabs(open("1041", "1")));
        assertEquals(Arrays.asList("Related", "Details", "Shows"), tabs(open("1047", "1")));
    }

    @Test
    public void aBadOrUnknownIdShowsAToastAndNoTabs() {
        DetailsPageJumper.jumpToDetail("abc", "1");
        DetailActivity bad = start(DetailActivity.class, nextStarted());
        // A non-numeric id is turned down before any request, so the invalid-params toast is
        // checked without waiting.
        assertEquals(bad.getString(R.string.detail_invalid_params), latestToastText());
        DetailsPageJumper.jumpToDetail("9999", "1");
        DetailActivity unknown = start(DetailActivity.class, nextStarted());
        // A well-formed but unknown id fails only after the server answers, hence the wait for the
        // toast text.
        waitFor("the failure toast", () -> "No such album.".equals(latestToastText()));
        // Neither failure builds tab fragments.
        assertTrue(unknown.fragments == null && bad.fragments == null);
    }

    @Test
    public void leftAndRightSwitchTabsAndBackReturnsToTheDetailsFirst() {
        DetailActivity detail = open("1001", "1");
        page(detail, 1, "Mountain Echo");
        View play = detail.fragments[2].getView().findViewById(R.id.detail_play_button);
        // Focus starts on the Details page's play button. Tab ids count from 1, so Left selecting
        // tab_2 means Related, whose page is fragments[1].
        assertTrue(play.isFocused());
        press(detail, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(detail.findViewById(R.id.detail_tab_2).isSelected());
        assertTrue(detail.fragments[1].getView().hasFocus());
        // Right moves over the related items, then on to the next tabs: the tab is found from the
        // scroll position, so the scroll view scrolls before it reports.
        pressUntil(detail, KeyEvent.KEYCODE_DPAD_RIGHT, R.id.detail_tab_3);
        pressUntil(detail, KeyEvent.KEYCODE_DPAD_RIGHT, R.id.detail_tab_4);
        assertTrue(detail.findViewById(R.id.detail_tab_4).isSelected());
        // The first Back does not leave. It selects tab_3, Details, again and puts focus back on
        // the play button; only the second Back finishes.
        press(detail, KeyEvent.KEYCODE_BACK);
        assertFalse(detail.isFinishing());
        assertTrue(detail.findViewById(R.id.detail_tab_3).isSelected());
        assertTrue(play.isFocused());
        press(detail, KeyEvent.KEYCODE_BACK);
        assertTrue(detail.isFinishing());
    }
}
