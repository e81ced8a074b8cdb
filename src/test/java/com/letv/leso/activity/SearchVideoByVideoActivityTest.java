/*
 * Tests the similar-videos page. Opened from an album's detail page, it shows the album's similar
 * albums in pages of a grid, turns the page when right is pressed past the last column, and opens
 * a clicked album's detail page. Given an id the server has nothing for, it toasts the load
 * failure and finishes.
 */
package com.letv.leso.activity;

import static com.letv.leso.activity.DetailActivityTest.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;

import org.junit.Test;

import java.util.Arrays;

public class SearchVideoByVideoActivityTest extends AppTestCase {

    @Test
    public void similarVideosOfAnAlbumShowInPagesAndOpenTheirAlbum() {
        DetailActivity detail = DetailActivityTest.open("1001", "1");
        // The similar button sits in the detail page's third fragment.
        detail.fragments[2].getView().findViewById(R.id.detail_similar_button).performClick();
        SearchVideoByVideoActivity similar = (SearchVideoByVideoActivity) startNext(detail);
        waitFor("the similar albums", () -> similar.adapter != null);
        idle(1000);
        View page = similar.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("Ocean Voyage and similar videos", "Page 1", "of 4", "Mountain Echo"),
                visibleTexts(page).subList(0, 4));
        // One page of the grid holds fifty cells, and the header above reads page 1 of 4.
        assertEquals(50, similar.pageGrid.getChildCount());
        // Right from the last column turns to the next page
        for (int i = 0; i < 5; i++) {
            // Five presses carry the focus along the row and past its last column, which turns to
            // the next page.
            DetailActivityTest.press(similar, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        idle(1000);
        assertEquals("Page 2", visibleTexts(page).get(1));
        click(similar.pageGrid, "Star Cat");
        Intent open = nextStarted();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1028", open.getStringExtra("detail_id"));
    }

    @Test
    public void whenTheServerHasNoSimilarAlbumsTheToastShowsAndThePageCloses() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchVideoByVideoActivity.class);
        SearchVideoByVideoActivity similar = start(SearchVideoByVideoActivity.class,
                intent.putExtra("detail_id", "9999").putExtra("detail_title", "Nothing"));
        // The page closes by itself once the load fails, with no key press.
        waitFor("the page to close", similar::isFinishing);
        assertEquals(similar.getString(R.string.load_failed), latestToastText());
    }
}
