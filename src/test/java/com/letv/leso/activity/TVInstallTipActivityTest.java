/*
 * Checks the prompt that appears when an album is played on the TV system while the TV player app
 * is missing. Before each test, only the launcher package is installed. The prompt helper plays an
 * album from its detail page and casts the next started activity to the prompt. Each test then
 * drives the prompt's buttons. The first test follows the player download through to the
 * installer. The second checks which choices the prompt offers with and without a web page, and
 * that choosing the web page is remembered.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.leso.util.TvLauncherTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** On the TV system without the TV player app, plays ask for it. */
public class TVInstallTipActivityTest extends AppTestCase {

    /**
     * Installing the launcher but not the player is what routes plays to this prompt rather than
     * to the player app.
     */
    @Before
    public void onTheTvSystem() {
        TvLauncherTest.install("com.letv.t2.launcher");
    }

    @After
    public void directDownloads() {
        // System properties outlive a single test, so they are cleared here to keep the next
        // test's requests off any proxy set during this one.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * The cast fails if the play opened anything other than the prompt, so calling this also
     * checks that the prompt was chosen.
     */
    static TVInstallTipActivity prompt(String albumId, String src) {
        TvLauncherTest.playFromDetail(albumId, src);
        return (TVInstallTipActivity) LetvPlayActivityTest.launched();
    }

    @Test
    public void theTvPlayerDownloadsFromTheServerWithProgressAndGoesToTheInstaller() throws Exception {
        // Album 1002 from source 2 has a web page, and its URL travels in the prompt's intent as
        // web_play_url.
        TVInstallTipActivity tip = prompt("1002", "2");
        assertEquals("http://www.imgo.example/play/1002_1.html", tip.getIntent().getStringExtra("web_play_url"));
        BrowserInstallTipActivityTest.downloadsReachThisMachine();
        tip.findViewById(R.id.tv_install_confirm).performClick();
        // Once the download is confirmed, the cancel button is hidden while it runs.
        assertEquals(View.GONE, tip.findViewById(R.id.tv_install_cancel).getVisibility());
        waitFor("the download", tip::isFinishing);
        assertEquals("100%", visibleTexts(tip.findViewById(R.id.tv_install_progress_text)).get(0));
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // ISO-8859-1 maps each byte to one char, so the raw package bytes can be checked as text:
        // the zip signature at the start and a marker text at the end.
        String apk = new String(Files.readAllBytes(new File(installer.getData().getPath()).toPath()), "ISO-8859-1");
        assertTrue(apk, apk.startsWith("PK") && apk.endsWith("TV player"));
    }

    @Test
    public void anEpisodeWithAPageCanPlayItInsteadAndStopAskingOneWithoutOnlyOffersTheApp() {
        // Album 1001 from source 1 has no web page.
        TVInstallTipActivity own = prompt("1001", "1");
        // With no web page, both cancel and later are hidden and the no-web tip is shown, so
        // installing is the only choice offered.
        assertEquals(View.GONE, own.findViewById(R.id.tv_install_cancel).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.tv_install_later).getVisibility());
        assertTrue(visibleTexts(own.findViewById(android.R.id.content)).contains(own.getString(R.string.tv_install_tip_no_web)));

        TVInstallTipActivity web = prompt("1002", "2");
        // Later finishes the prompt and opens the redirect page with the same page URL.
        web.findViewById(R.id.tv_install_later).performClick();
        assertTrue(web.isFinishing());
        Intent redirect = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebPlayRedirectionActivity.class.getName(), redirect.getComponent().getClassName());
        assertEquals("http://www.imgo.example/play/1002_1.html", redirect.getStringExtra("web_play_url"));

        // Asked not to again, the next play goes to the web page at once.
        TvLauncherTest.playFromDetail("1002", "2");
        redirect = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebPlayRedirectionActivity.class.getName(), redirect.getComponent().getClassName());
        // The direct redirect is announced with the redirecting toast instead of a new prompt.
        assertEquals(web.getString(R.string.web_play_redirecting), latestToastText());
        // One without a page still asks.
        prompt("1001", "1");
    }
}
