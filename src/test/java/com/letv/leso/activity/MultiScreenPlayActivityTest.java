/*
 * Checks the multi-screen page: its steps and hint are shown, a page view is reported to the
 * server when it opens, and D-pad focus moves across the steps, enlarging only the focused one.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

public class MultiScreenPlayActivityTest extends AppTestCase {

    @Test
    public void theStepsShowTheFocusedOneGrowsAndTheViewIsReported() {
        // Leaving touch mode lets D-pad keys move focus between the step views.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        // Cleared so that the first report seen belongs to this page.
        server.clearReceived();
        MultiScreenPlayActivity page = start(MultiScreenPlayActivity.class, new Intent());
        assertTrue(visibleTexts(page.findViewById(R.id.multi_screen_item_five)).contains(page.getString(R.string.multi_screen_step_five)));
        assertTrue(visibleTexts(page.findViewById(android.R.id.content)).contains(page.getString(R.string.multi_screen_hint)));
        waitFor("the page view report", () -> !server.received("/report/pgv/").isEmpty());
        assertEquals("6640006_5", server.received("/report/pgv/").get(0).param("cur_url"));

        View one = page.findViewById(R.id.multi_screen_item_one);
        // onCreate's focus request finds the views still detached, which this host counts as touch mode.
        one.requestFocus();
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        View two = page.findViewById(R.id.multi_screen_item_two);
        assertTrue(two.isFocused());
        // Focus moved right from item one to item two, which is now scaled above 1.
        assertTrue(two.getScaleX() > 1f);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Once focus moves on, item two goes back to a scale of exactly 1.
        assertEquals(1f, two.getScaleX(), 0f);
    }
}
