package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.letv.core.util.SharedPreferencesManager;
import com.letv.core.util.TerminalUtils;
import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.stub.PlatformApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WelcomeActivityTest extends AppTestCase {
    private static final String ACTIVATION = "/iptv/api/terminal/terminalEnter.json";

    @Test
    public void firstStartActivatesThenShowsTheGuideAndOpensTheHotPage() {
        // A device that was never activated and never saw the guide.
        TerminalUtils.setIdentifyCode("");
        TerminalUtils.setTerminalUuid("");
        SharedPreferencesManager.putBoolean2("guide_shown", false);
        server.clearReceived();
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        assertEquals("Version 1.0", ((TextView) welcome.findViewById(R.id.app_version_name)).getText().toString());
        waitFor("the guide pages", () -> welcome.findViewById(R.id.viewpager) != null);
        // First activation: the ids the stand-in issues are stored, then the check is made again with them.
        assertEquals(2, server.received(ACTIVATION).size());
        assertFalse(server.received(ACTIVATION).get(1).param("identifyCode").isEmpty());
        assertTrue(visibleTexts(welcome.findViewById(R.id.viewpager)).contains(welcome.getString(R.string.guide_one_text)));

        View go = welcome.findViewById(R.id.goto_app_btn);
        welcome.onPageSelected(2);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(SearchHotActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void withoutNetworkTheToastShowsAndTheAppLeaves() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        assertEquals(welcome.getString(R.string.main_network_error_tip), latestToastText());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() {
        String newest = PlatformApi.update.getString("newestVersion");
        PlatformApi.update.put("newestVersion", "2.0");
        try {
            WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(PlatformApi.update.getString("message"), ((TextView) dialog.findViewById(R.id.new_version)).getText().toString());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.noupdate).getVisibility());
            assertTrue(welcome.findViewById(R.id.viewpager) == null);
        } finally {
            PlatformApi.update.put("newestVersion", newest);
        }
    }
}
