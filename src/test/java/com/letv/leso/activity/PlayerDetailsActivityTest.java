/*
 * Tests the player details page in two ways. One test reaches it from a search result on the board
 * and checks the profile texts, the focus on the first video, and that clicking a video starts the
 * player activity with that video's ids. The other opens an id the server does not know through
 * DetailsPageJumper and expects the server's message as a toast, with no videos model.
 */
package com.letv.leso.activity;

import static com.letv.leso.activity.DetailActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.leso.search.DetailsPageJumper;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class PlayerDetailsActivityTest extends AppTestCase {

    @Test
    public void aPlayerResultOpensThePlayerPageWithProfileAndVideos() {
        SearchBoardActivity board = SearchBoardActivityTest.searchAtOnce("Leo Park");
        Intent intent = SearchBoardActivityTest.clickAndTakeIntent(SearchBoardActivityTest.result(board, "Leo Park"));
        assertEquals("3001", intent.getStringExtra("star_sid"));
        PlayerDetailsActivity player = start(PlayerDetailsActivity.class, intent);
        waitFor("the videos", () -> player.videosModel != null);
        // A set videos model does not mean the rows are laid out, so this pause lets the page
        // render before its texts are read.
        idle(1000);
        View page = player.findViewById(android.R.id.content);
        List<String> texts = visibleTexts(page);
        // These are the first six visible texts in screen order, with the title and counter ahead
        // of the profile lines.
        assertEquals(Arrays.asList("Leo Park", "1", "/2", "Leo Park", "Team: Brazil", "Position: Forward"), texts.subList(0, 6));
        assertTrue(texts.containsAll(Arrays.asList("Leo Park: hat-trick", "Leo Park: derby", "Leo Park: debut")));
        assertTrue(player.findViewById(R.id.star_work_video0).isFocused());
        click(page, "Leo Park: debut");
        Intent play = nextStarted();
        assertEquals(LetvPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("300109", play.getStringExtra("letv_play_mms_id"));
        assertEquals("Leo Park: debut", play.getStringExtra("letv_play_name"));
    }

    @Test
    public void anUnknownPlayerShowsTheServersMessage() {
        // The unknown id goes through the same jumper the app uses, which starts the page itself,
        // so the started intent is taken with nextStarted.
        DetailsPageJumper.jumpToSportDetail(2, "3999");
        PlayerDetailsActivity player = start(PlayerDetailsActivity.class, nextStarted());
        waitFor("the failure toast", () -> "No such player.".equals(latestToastText()));
        assertTrue(player.videosModel == null);
    }
}
