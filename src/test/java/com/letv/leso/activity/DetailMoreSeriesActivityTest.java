/*
 * Opens the part tab of variety album 1022, then its More list of every video, and checks that a
 * video there plays with its own ids. DetailActivityTest's helpers open the album and wait for the
 * tab's page.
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

public class DetailMoreSeriesActivityTest extends AppTestCase {

    @Test
    public void moreOnThePartTabListsEveryVideoAndPlaysOne() {
        DetailActivity detail = DetailActivityTest.open("1022", "1");
        // Tab 1 of this album is Specials; waiting until More shows means its items have loaded.
        View part = DetailActivityTest.page(detail, 1, "More");
        // 15 texts, More included, show on the tab before the list is opened.
        assertEquals(15, visibleTexts(part).size());
        click(part, "More");
        DetailMoreSeriesActivity more = (DetailMoreSeriesActivity) startNext(detail);
        idle(1000);
        List<String> texts = visibleTexts(more.findViewById(android.R.id.content));
        assertEquals(Arrays.asList("Sing Along", "1", "/2", "Cook Off 20140104"), texts.subList(0, 4));
        // 3 + 20 is three header texts, then 20 videos with one text each.
        assertEquals(3 + 20, texts.size());
        click(more.gridView, "Cook Off 20140510");
        Intent play = nextStarted();
        assertEquals("102319", play.getStringExtra("letv_play_mms_id"));
        assertEquals("Cook Off 20140510", play.getStringExtra("letv_play_name"));
        // The album id sent is 1023, the part album, not 1022, which was the album opened.
        assertEquals("1023", play.getStringExtra("letv_play_album_id"));
    }
}
