/*
 * Tests the star page. An actor on a detail page opens it with one tab per work category, and
 * focusing a tab switches the works shown. A work opens either its detail page or the player. The
 * star's profession chooses which tab starts selected, and an unknown star makes the page toast
 * and finish.
 */
package com.letv.leso.activity;

import static com.letv.leso.activity.DetailActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.letv.leso.AppTestCase;
import com.letv.leso.search.DetailsPageJumper;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class StarDetailsActivityTest extends AppTestCase {

    static StarDetailsActivity started(Intent intent) {
        StarDetailsActivity star = start(StarDetailsActivity.class, intent);
        // The wait ends on either outcome, the works loaded or the page finishing, so the
        // unknown-star case returns here too.
        waitFor("the works", () -> star.allFragments != null || star.isFinishing());
        return star;
    }

    @Test
    public void anActorOnADetailPageOpensTheStarPageWithItsWorksByCategory() {
        DetailActivity detail = DetailActivityTest.open("1001", "1");
        click(detail.fragments[0].getView(), "Anna Lee");
        Intent intent = nextStarted();
        // The click puts the star's id on the intent.
        assertEquals("2001", intent.getStringExtra("star_sid"));
        StarDetailsActivity star = started(intent);
        View page = star.findViewById(android.R.id.content);
        List<String> texts = visibleTexts(page);
        assertEquals(Arrays.asList("Anna Lee", "1", "/2", "Movie", "TV Series", "Clips", "English name: Anna Lee"),
                texts.subList(0, 7));
        assertTrue(texts.containsAll(Arrays.asList("Ocean Voyage", "Red Planet", "Paper Moon", "Last Train")));
        // The tabs have view ids 0, 1 and 2 in tab order, and the first starts selected.
        assertTrue(star.findViewById(0).isSelected());

        // Focusing the second tab swaps the works: "Palace Days" comes in and "Last Train" goes
        // out.
        star.findViewById(1).requestFocus();
        idle(1000);
        texts = visibleTexts(page);
        assertTrue(texts.contains("Palace Days") && !texts.contains("Last Train"));
        click(page, "Ocean Hospital");
        Intent open = nextStarted();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1014", open.getStringExtra("detail_id"));

        star.findViewById(2).requestFocus();
        idle(1000);
        // The clips tab holds single videos, so clicking one starts the player instead of a detail
        // page.
        click(page, "Ocean Voyage trailer 2");
        Intent play = nextStarted();
        assertEquals(LetvPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("100103", play.getStringExtra("letv_play_mms_id"));
    }

    @Test
    public void theStarsProfessionPicksTheFirstCategoryAndAnUnknownStarLeaves() {
        // a director and actor opens on the category of those with the most works
        DetailsPageJumper.jumpToSportDetail(1, "2003");
        StarDetailsActivity star = started(nextStarted());
        assertEquals(Arrays.asList("Movie", "TV Series", "Clips"), visibleTexts(star.findViewById(com.letv.leso.R.id.star_details_tab_container)));
        // The tabs keep their order, but the second, TV Series, is the one selected.
        assertTrue(star.findViewById(1).isSelected());
        assertFalse(star.findViewById(0).isSelected());

        // An id the server does not know.
        DetailsPageJumper.jumpToSportDetail(1, "2999");
        StarDetailsActivity unknown = started(nextStarted());
        assertTrue(unknown.isFinishing());
        // The page finishes and shows why in a toast.
        assertEquals("The star's page could not be loaded.", latestToastText());
    }
}
