/*
 * Robolectric test of the card-choice screen reached from the hot page. It seeds the config file
 * with a saved choice of six of eight cards, opens the screen through the hot page's self-define
 * button, and toggles cards up to the limit of six and down to the limit of one, checking each
 * toast. On back the choice is written to the file, and the hot page, handed a canceled result,
 * shows the chosen cards as its tabs.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.leso.util.ConfigFileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

public class DefineCardActivityTest extends AppTestCase {

    /** A tap on a card: the first moves the focus frame to it, the second toggles it. */
    private static String toggle(DefineCardActivity define, int position) {
        View card = define.gridView.getChildAt(position);
        card.performClick();
        card.performClick();
        return latestToastText();
    }

    @Test
    public void myChannelsAddsAndRemovesCardsWithinTheLimitsAndTheHotPageShowsThem() throws Exception {
        // Storage is reported mounted before the config file is written and the screens read it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SearchHotActivityTest.saveChannel("");
        // an earlier, longer choice of the first six cards
        File config = new File(ConfigFileUtils.getDefineConfigPath());
        config.getParentFile().mkdirs();
        // Before the comma come the six chosen ids, after it all eight, each id ended by a dash;
        // the file written on back has the same form.
        Files.write(config.toPath(), "1-2-3-4-5-6-,1-2-3-4-5-6-7-8-".getBytes());
        SearchHotActivity hot = SearchHotActivityTest.open();
        hot.findViewById(R.id.selfdefinelayout).performClick();
        // Peeking leaves the request queued, so startNext can still take it, and keeps its intent
        // for the result sent back later.
        Intent request = shadowOf(hot).peekNextStartedActivityForResult().intent;
        DefineCardActivity define = (DefineCardActivity) startNext(hot);
        waitFor("all cards", () -> define.gridView.getChildCount() == 8);
        // The 200 ms idle lets the screen's delayed work run before the counter is read: six
        // chosen of at most six.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(define.getString(R.string.define_addtext) + "6/6", visibleTexts(define.findViewById(android.R.id.content)).get(1));

        // Position 6 holds card 7, which can't be added while six are chosen.
        assertEquals(define.getString(R.string.define_maxlimit), toggle(define, 6));
        for (int i = 5; i > 0; i--) {
            assertEquals(define.getString(R.string.define_deletefromdesk), toggle(define, i));
        }
        // Removing positions 5 down to 1 left only card 1, which can't be removed.
        assertEquals(define.getString(R.string.define_minlimit), toggle(define, 0));
        assertEquals(define.getString(R.string.define_addtodesk), toggle(define, 7));
        // The added card 8 comes ahead of the remaining 1, the order the file is saved in.
        assertEquals(Arrays.asList("8", "1"), define.selectedIds);

        define.onBackPressed();
        // Waits on the file's length, since the save may finish after onBackPressed returns.
        waitFor("the saved choice", () -> config.length() == "8-1-,1-2-3-4-5-6-7-8-".length());
        assertEquals("8-1-,1-2-3-4-5-6-7-8-", new String(Files.readAllBytes(config.toPath())));
        // Though the result is canceled, the hot page reloads the saved choice and shows the two
        // chosen cards as its tabs.
        shadowOf(hot).receiveResult(request, Activity.RESULT_CANCELED, null);
        waitFor("the chosen cards", () -> "Music".equals(hot.currentCard.getCard_name()));
        assertEquals(Arrays.asList("Music", "Top Movies"), SearchHotActivityTest.tabs(hot));
    }
}
