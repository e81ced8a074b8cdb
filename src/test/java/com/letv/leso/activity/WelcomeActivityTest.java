/*
 * Tests the welcome screen shown at each start. It covers device activation, the first-run guide
 * leading to the hot page, leaving when there is no network, and the update dialog. For the update
 * dialog it checks the download, rising progress, the installer, and the no-space and
 * missing-package failures. The tests change shared state: terminal ids, preferences, fields of
 * PlatformApi.update, and the storage stats registered with ShadowStatFs. The update tests restore
 * the PlatformApi.update fields in finally blocks, so the other tests see the server's usual
 * answer.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.core.util.SharedPreferencesManager;
import com.letv.core.util.TerminalUtils;
import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.stub.PlatformApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivityTest extends AppTestCase {
    /**
     * Activation endpoint; the first test counts the requests made to it.
     */
    private static final String ACTIVATION = "/iptv/api/terminal/terminalEnter.json";

    @Test
    public void firstStartActivatesThenShowsTheGuideAndOpensTheHotPage() {
        // A device that was never activated and never saw the guide.
        TerminalUtils.setIdentifyCode("");
        // Empty ids make the device count as never activated, and the guide flag set to false
        // makes the guide show after activation.
        TerminalUtils.setTerminalUuid("");
        SharedPreferencesManager.putBoolean("guide_shown", false);
        // Clears earlier requests so only this start's activation calls are counted.
        server.clearReceived();
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        assertEquals("Version 1.0", ((TextView) welcome.findViewById(R.id.app_version_name)).getText().toString());
        waitFor("the guide pages", () -> welcome.findViewById(R.id.viewpager) != null);
        // First activation: the ids the stand-in issues are stored, then the check is made again with them.
        assertEquals(2, server.received(ACTIVATION).size());
        // get(1) is the repeated check, so a non-empty identifyCode there shows that the issued id
        // was stored and sent back.
        assertFalse(server.received(ACTIVATION).get(1).param("identifyCode").isEmpty());
        assertTrue(visibleTexts(welcome.findViewById(R.id.viewpager)).contains(welcome.getString(R.string.guide_one_text)));

        View go = welcome.findViewById(R.id.goto_app_btn);
        // Index 2 is the third guide page; calling the page callback directly stands in for
        // swiping to it.
        welcome.onPageSelected(2);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        assertEquals(SearchHotActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void withoutNetworkTheToastShowsAndTheAppLeaves() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity shadow reports that there is no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
        // With no network the screen shows the toast and finishes without opening any other
        // screen.
        assertEquals(welcome.getString(R.string.main_network_error_tip), latestToastText());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogThatDownloadsWithRisingProgressThenStartsTheInstaller() {
        // Saved because PlatformApi.update is shared with every other test and is restored in the
        // finally block.
        String newest = PlatformApi.update.getString("newestVersion");
        // 2.0 is newer than the installed version 1.0, which brings up the update dialog.
        PlatformApi.update.put("newestVersion", "2.0");
        // The device's internal storage has room for the package.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
        try {
            WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(PlatformApi.update.getString("message"), ((TextView) dialog.findViewById(R.id.new_version)).getText().toString());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.noupdate).getVisibility());
            // While the dialog is up, the guide pager has not been created.
            assertTrue(welcome.findViewById(R.id.viewpager) == null);
            ProgressBar progress = (ProgressBar) dialog.findViewById(R.id.progressbar);
            // Records each text the progress label shows, in order, so the test can check that it
            // rose before reaching 100%.
            List<String> seen = new ArrayList<String>();
            ((TextView) dialog.findViewById(R.id.progresstext)).addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    seen.add(s.toString());
                }

                public void afterTextChanged(Editable s) {
                }
            });
            // Update starts the download and shows the progress layout.
            dialog.findViewById(R.id.update).performClick();
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.progress_layout).getVisibility());
            waitFor("the installer", () -> shadowOf(welcome).peekNextStartedActivity() != null);
            Intent install = shadowOf(welcome).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The saved file is as long as apkSize in the update answer, so the whole package was
            // written.
            assertEquals(PlatformApi.update.getIntValue("apkSize"), new File(install.getData().getPath()).length());
            assertEquals(100, progress.getProgress());
            assertTrue(seen.size() > 1);
            assertEquals("100%", seen.get(seen.size() - 1));
            // The update page's own page-view report reached the report server with its page code.
            assertTrue(server.received("/report/pgv/").stream().anyMatch(r -> "6640009".equals(r.param("cur_url"))));
        } finally {
            // Restored even when an assertion fails, so the next test does not see an update.
            PlatformApi.update.put("newestVersion", newest);
        }
    }

    @Test
    public void aFailedDownloadSaysWhyAndOffersRetry() {
        String newest = PlatformApi.update.getString("newestVersion");
        // Saved as well, since the second half points apk at a file the server does not have.
        String apk = PlatformApi.update.getString("apk");
        PlatformApi.update.put("newestVersion", "2.0");
        try {
            // No free storage on the device: the package doesn't fit.
            WelcomeActivity welcome = start(WelcomeActivity.class, launcherIntent());
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog full = ShadowDialog.getLatestDialog();
            full.findViewById(R.id.update).performClick();
            // Waits for the space toast, after which the retry layout is offered.
            waitFor("the space message", () -> welcome.getString(R.string.update_space_limit).equals(latestToastText()));
            assertEquals(View.VISIBLE, full.findViewById(R.id.update_retry_layout).getVisibility());

            // The package is gone from the server.
            PlatformApi.update.put("apk", "gone.apk");
            // With room registered now, the second attempt passes the space check and fails on the
            // download instead.
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 10000, 10000);
            start(WelcomeActivity.class, launcherIntent());
            // The first dialog is still the latest until the new one appears, so the wait checks
            // the latest dialog's update button.
            waitFor("the second update dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.update).getVisibility() == View.VISIBLE);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.update).performClick();
            waitFor("the retry offer", () -> dialog.findViewById(R.id.update_retry_layout).getVisibility() == View.VISIBLE);
            // After the failed download the progress layout is INVISIBLE rather than GONE, and the
            // retry layout is offered.
            assertEquals(View.INVISIBLE, dialog.findViewById(R.id.progress_layout).getVisibility());
        } finally {
            PlatformApi.update.put("newestVersion", newest);
            PlatformApi.update.put("apk", apk);
        }
    }
}
