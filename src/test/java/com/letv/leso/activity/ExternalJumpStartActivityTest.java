/*
 * Covers the entry that the desktop and other apps use, and the update check it triggers. An
 * explicit intent with a search keyword ends at SearchBoardActivity and one without it at
 * DefineCardActivity; the entry activity finishes at once and the next page is started afterwards.
 * The second test sets the running-task list and broadcasts the desktop action, then follows
 * UpdateActivity through the download to the installer intent. PlatformApi.update is shared static
 * state, so the newest version is put back in finally.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.leso.search.SearchSource;
import com.letv.stub.PlatformApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Collections;

public class ExternalJumpStartActivityTest extends AppTestCase {
    /**
     * Path of the terminal request, used here as the sign that the update check ran.
     */
    private static final String ACTIVATION = "/iptv/api/terminal/terminalEnter.json";

    @Test
    public void anIntentFromAnotherAppOpensThePageItsExtrasName() {
        server.clearReceived();
        // An explicit component, as an intent sent from another app would carry.
        Intent fromOtherApp = new Intent().setClassName(RuntimeEnvironment.getApplication(), ExternalJumpStartActivity.class.getName());
        fromOtherApp.putExtra("immediately_search_keyword", "ocean");
        ExternalJumpStartActivity entry = start(ExternalJumpStartActivity.class, fromOtherApp);
        assertTrue(entry.isFinishing());
        // The next page is started only after the entry finishes, so the test waits for it to
        // appear.
        waitFor("the page the extras name", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = nextStarted();
        assertEquals(SearchBoardActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("ocean", page.getStringExtra("immediately_search_keyword"));
        // The desktop entry also checks for updates and marks the searches as coming from the desktop.
        waitFor("the forced update check", () -> !server.received(ACTIVATION).isEmpty());
        assertEquals("003", SearchSource.getSourceType());

        // The same intent is reused without the keyword to reach the other branch.
        fromOtherApp.removeExtra("immediately_search_keyword");
        start(ExternalJumpStartActivity.class, fromOtherApp);
        waitFor("my channels", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent channels = nextStarted();
        assertEquals(DefineCardActivity.class.getName(), channels.getComponent().getClassName());
        // This action is the same one the next test broadcasts.
        assertEquals("com.letv.leso.desktop.receiver", channels.getAction());
    }

    @Test
    public void theForcedCheckOpensTheUpdateScreenWhileTheAppIsOnTop() {
        String newest = PlatformApi.update.getString("newestVersion");
        PlatformApi.update.put("newestVersion", "2.0");
        try {
            ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
            top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), SearchHotActivity.class);
            // SearchHotActivity is both the top and the base activity of the only task, which is
            // the on-top case the test is named after.
            top.baseActivity = top.topActivity;
            ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            shadowOf(am).setTasks(Collections.singletonList(top));
            // The broadcast is limited to the app's package, so only the app's own receiver gets
            // it.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.letv.leso.desktop.receiver")
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
            // Other activities started on the way are consumed and skipped until the next one is
            // UpdateActivity, which is left in place for nextStarted below.
            waitFor("the update screen", () -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                if (next != null && !UpdateActivity.class.getName().equals(next.getComponent().getClassName())) {
                    nextStarted();
                }
                return next != null && UpdateActivity.class.getName().equals(next.getComponent().getClassName());
            });
            UpdateActivity update = start(UpdateActivity.class, nextStarted());
            // It shows as the update dialog does: a floating window, centred over the screen below.
            assertTrue(update.getWindow().isFloating());
            assertEquals(PlatformApi.update.getString("message"), visibleTexts(update.findViewById(R.id.new_version)).get(0));
            // The update screen downloads the package and hands it to the installer.
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
            update.findViewById(R.id.update).performClick();
            // Each check consumes one started intent and stops on the one typed as an Android
            // package archive.
            waitFor("the installer", () -> {
                Intent next = nextStarted();
                return next != null && "application/vnd.android.package-archive".equals(next.getType());
            });
            assertEquals("100%", ((TextView) update.findViewById(R.id.progresstext)).getText().toString());
            assertTrue(update.isFinishing());
        } finally {
            PlatformApi.update.put("newestVersion", newest);
        }
    }
}
