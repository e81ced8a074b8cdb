/*
 * Switches an album's play source through DetailVideoSourceActivity and checks how the detail
 * screen reloads its episodes. pickSource plays both sides of a start-for-result by hand. It takes
 * the request the Details page made, runs the source activity on that intent and feeds its result
 * code and intent back into the detail activity. The test counts requests to the series endpoint
 * to show that each site's list is fetched only once.
 */
package com.letv.leso.activity;

import static com.letv.leso.activity.DetailActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class DetailVideoSourceActivityTest extends AppTestCase {
    /**
     * Path of the series request whose aid and site parameters are checked.
     */
    private static final String SERIES = "/iptv/api/v2/search/series.json";

    /** Opens the source page from the album's source button and picks site there. */
    static void pickSource(DetailActivity detail, String site) {
        detail.fragments[2].getView().findViewById(R.id.detail_source_button).performClick();
        // receiveResult is later given this same intent, from which the shadow looks the request
        // code up again.
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1000, asked.requestCode);
        DetailVideoSourceActivity sources = start(DetailVideoSourceActivity.class, asked.intent);
        waitFor("the sites", () -> sources.adapter != null);
        assertEquals(Arrays.asList("Own", "Imgo"), visibleTexts(sources.gridView));
        click(sources.gridView, site);
        // Picking a site closes the source page at once, leaving its result code and intent to
        // pass on.
        assertTrue(sources.isFinishing());
        shadowOf(detail).receiveResult(asked.intent, shadowOf(sources).getResultCode(), shadowOf(sources).getResultIntent());
    }

    @Test
    public void anotherSiteReloadsTheEpisodesFromThatSite() {
        // Cleared first so that the single series request counted at the end is this test's.
        server.clearReceived();
        DetailActivity detail = DetailActivityTest.open("1014", "1");
        View episodes = detail.fragments[3].getView();
        pickSource(detail, "Imgo");
        // Imgo's episode ranges start at 1-40, where the album's own start at 1-50.
        waitFor("the episodes of the other site", () -> "1-40".equals(visibleTexts(episodes).get(0)));
        assertEquals("1014", server.received(SERIES).get(0).param("aid"));
        assertEquals("imgo", server.received(SERIES).get(0).param("site"));
        TextView source = (TextView) detail.fragments[2].getView().findViewById(R.id.detail_source_button);
        assertEquals("Source: Imgo", source.getText().toString());
        click(episodes, "3");
        Intent play = nextStarted();
        assertEquals(WebPlayRedirectionActivity.class.getName(), play.getComponent().getClassName());
        // Episodes of another site play as a web page: the URL and the site go to
        // WebPlayRedirectionActivity.
        assertEquals("http://www.imgo.example/play/1014_3.html", play.getStringExtra("web_play_url"));
        assertEquals("imgo", play.getStringExtra("web_play_website"));

        // the album's own site, and then the site already loaded, come back without asking again
        pickSource(detail, "Own");
        assertEquals("1-50", visibleTexts(episodes).get(0));
        pickSource(detail, "Imgo");
        assertEquals("1-40", visibleTexts(episodes).get(0));
        // Both switches back are checked without waiting, and the series endpoint was asked only
        // once, for Imgo.
        assertEquals(1, server.received(SERIES).size());
    }
}
