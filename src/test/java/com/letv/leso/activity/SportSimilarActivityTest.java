/*
 * Tests the sports page through three ways in: the World Cup poster on the hot page, and a team or
 * a league passed to DetailsPageJumper. The helpers wait for the match grid to fill, then read one
 * team line per row, so matches are compared as strings. Each row acts on its state: a finished
 * match starts its replay in the web player, the live match plays in the page's video view, which
 * back hides first, and a later match opens a dialog.
 */
package com.letv.leso.activity;

import static com.letv.leso.activity.DetailActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.VideoView;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.leso.model.SearchLive;
import com.letv.leso.search.DetailsPageJumper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SportSimilarActivityTest extends AppTestCase {

    static SportSimilarActivity started(Intent intent) {
        SportSimilarActivity sports = start(SportSimilarActivity.class, intent);
        // Returns only once the grid has at least one row, then pauses so the rows' texts are laid
        // out.
        waitFor("the matches", () -> ((android.view.ViewGroup) sports.findViewById(R.id.match_grids)).getChildCount() > 0);
        idle(1000);
        return sports;
    }

    /** The teams of each shown match, in order. */
    static List<String> matches(SportSimilarActivity sports) {
        List<String> teams = new ArrayList<String>();
        android.view.ViewGroup grid = (android.view.ViewGroup) sports.findViewById(R.id.match_grids);
        for (int i = 0; i < grid.getChildCount(); i++) {
            List<String> texts = visibleTexts(grid.getChildAt(i));
            // Joins texts 3, 4 and 5 of a row without separators, so "Brazil", " 3-1 " and
            // "Croatia" give "Brazil 3-1 Croatia"; the score text carries its own spaces.
            teams.add(texts.get(3) + texts.get(4) + texts.get(5));
        }
        return teams;
    }

    @Test
    public void theWorldCupCardShowsTheMatchesByTimeAndEachRowActsOnItsState() {
        // Started with an empty intent, unlike SearchHotActivityTest.open.
        SearchHotActivity hot = start(SearchHotActivity.class, new Intent());
        waitFor("the hot page posters", () -> hot.detailList != null && !hot.detailList.isEmpty());
        // Right from the grid's right edge moves card by card until Sports is the current card.
        while (!"Sports".equals(hot.currentCard.getCard_name())) {
            hot.gridView.findViewById(5).requestFocus();
            press(hot, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        hot.gridView.findViewById(0).performClick();
        SportSimilarActivity sports = started(nextStarted());

        // Finished matches with scores come first, then the upcoming ones marked VS, in time
        // order.
        assertEquals(Arrays.asList("Brazil 3-1 Croatia", "Spain 1-5 Netherlands", "Chile 3-1 Australia",
                "Mexico 1-0 Cameroon", "Brazil VS Mexico", "Spain VS Chile", "Australia VS Netherlands",
                "Cameroon VS Croatia"), matches(sports));
        // the live match is the one selected
        android.view.ViewGroup grid = (android.view.ViewGroup) sports.findViewById(R.id.match_grids);
        // Index 4 is the first VS row, the live match, which the page focuses on start.
        View live = grid.getChildAt(4);
        assertTrue(live.isFocused());

        // A match not yet played only opens a dialog with its teams and an OK button.
        grid.getChildAt(7).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("CameroonCroatia", " VS ", "OK"), visibleTexts(dialog.getWindow().getDecorView()));
        dialog.dismiss();

        live.performClick();
        VideoView video = (VideoView) sports.findViewById(R.id.match_videoview);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("http://127.0.0.1:18606/stream/live_3001.m3u8", shadowOf(video).getVideoURIString());
        // The first back hides the playing video and leaves the page open.
        press(sports, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, video.getVisibility());
        assertFalse(sports.isFinishing());

        // A finished match starts the web player on its replay page.
        grid.getChildAt(0).performClick();
        Intent replay = nextStarted();
        assertEquals(WebPlayRedirectionActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("http://www.video.example/ptv/vplay/9001.html", replay.getStringExtra("web_play_url"));
    }

    @Test
    public void aTeamShowsItsOwnMatches() {
        SearchLive team = new SearchLive();
        // The team is given only by type, id and name; the page lists just this team's matches and
        // uses the name as its title.
        team.setType(5);
        team.setId("4001");
        team.setGameName("Brazil");
        DetailsPageJumper.jumpToSportLive(team);
        SportSimilarActivity sports = started(nextStarted());
        assertEquals(Arrays.asList("Brazil 3-1 Croatia", "Brazil VS Mexico"), matches(sports));
        assertEquals("Brazil", visibleTexts(sports.findViewById(android.R.id.content)).get(0));
    }

    @Test
    public void aLeagueShowsItsGamesAsTheSearchFindsThem() {
        // A search for "ocean" runs first, so the board's keyword is available when the league
        // page searches again.
        SearchBoardActivityTest.result(SearchBoardActivityTest.searchAtOnce("ocean"), "Ocean Voyage");
        SearchLive league = new SearchLive();
        // The league has a type and a name but no id.
        league.setType(3);
        league.setGameName("Ocean Cup");
        DetailsPageJumper.jumpToSportLive(league);
        SportSimilarActivity sports = started(nextStarted());
        // the page asks the search again for the board's keyword and shows that league's games
        assertEquals("ocean", SearchBoardActivityTest.last("/iptv/api/v2/search/sresult_v2.json").param("keyName"));
        List<String> texts = visibleTexts(sports.findViewById(android.R.id.content));
        // The league's first game row follows the title: its state, the two teams around the
        // score, then Replay and Highlights.
        assertEquals(Arrays.asList("Ocean Cup", "Finished", "Brazil", " 3-1 ", "Croatia", "Replay", "Highlights"),
                texts.subList(0, 7));
    }
}
