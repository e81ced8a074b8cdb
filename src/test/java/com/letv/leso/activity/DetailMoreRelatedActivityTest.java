/*
 * Follows the Related tab of album 1001 into other screens: a related item starts another
 * DetailActivity, and More opens DetailMoreRelatedActivity with the full list, whose items open
 * their albums in turn. DetailActivityTest's open, page and click helpers do the navigation.
 */
package com.letv.leso.activity;

import static com.letv.leso.activity.DetailActivityTest.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.letv.leso.AppTestCase;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class DetailMoreRelatedActivityTest extends AppTestCase {

    @Test
    public void aRelatedItemOpensItsAlbumAndMoreListsThemAll() {
        DetailActivity detail = DetailActivityTest.open("1001", "1");
        View related = DetailActivityTest.page(detail, 1, "Mountain Echo");
        click(related, "Mountain Echo");
        Intent open = nextStarted();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        // The item's album id travels as the detail_id extra.
        assertEquals("1002", open.getStringExtra("detail_id"));
        click(related, "More");
        // startNext launches what the detail activity started, here the More list.
        DetailMoreRelatedActivity more = (DetailMoreRelatedActivity) startNext(detail);
        idle(1000);
        List<String> texts = visibleTexts(more.findViewById(android.R.id.content));
        assertEquals(Arrays.asList("Ocean Voyage", "1", "/2", "Mountain Echo", "Movie 2012"), texts.subList(0, 5));
        // 3 + 2 * 18 is three header texts, then 18 items with two texts each, a name and a line
        // such as Movie 2012.
        assertEquals(3 + 2 * 18, texts.size());
        click(more.gridView, "Derby Night");
        assertEquals("1041", nextStarted().getStringExtra("detail_id"));
    }
}
