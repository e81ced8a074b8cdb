/*
 * Robolectric tests of the prompt that asks for a browser when a page without streams is opened on
 * a device made to look like a TV model. Before and after each test the static deviceType of
 * BrowserUtils is reset to null through reflection, and teardown also clears the proxy properties,
 * so later tests run on this device's settings. prompt() reaches the activity through
 * PlayActivityTest.pageWithoutStreams. One test follows a download through to the installer; the
 * other fails the download for lack of network and takes the in-app route.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;

import com.letv.core.util.BrowserUtils;
import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.stub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** On a TV model, which ships a browser, a page without streams asks for the browser when it is missing. */
public class BrowserInstallTipActivityTest extends AppTestCase {

    @Before
    public void onATvModel() {
        ShadowBuild.setModel("X60");
        ReflectionHelpers.setStaticField(BrowserUtils.class, "deviceType", null);
    }

    @After
    public void backToThisDevice() {
        ReflectionHelpers.setStaticField(BrowserUtils.class, "deviceType", null);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Room on the device, and the download hosts the code names reached on this machine. */
    static void downloadsReachThisMachine() {
        // Gives the data directory 1000 total, free and available blocks in the StatFs shadow,
        // which otherwise reports none for a path it hasn't registered.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // Clients that honour the standard http.proxyHost and http.proxyPort properties send plain
        // http requests to the test server on BackendServer.PORT, whatever host the URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(BackendServer.PORT));
    }

    static BrowserInstallTipActivity prompt() {
        return (BrowserInstallTipActivity) PlayActivityTest.pageWithoutStreams();
    }

    @Test
    public void theBrowserDownloadsFromTheServerWithProgressAndGoesToTheInstaller() throws Exception {
        BrowserInstallTipActivity tip = prompt();
        downloadsReachThisMachine();
        tip.findViewById(R.id.downloadButton).performClick();
        assertEquals(View.VISIBLE, tip.findViewById(R.id.progressText).getVisibility());
        // The prompt finishes itself once the download is done and the installer is started;
        // waitFor keeps idling the main looper so progress updates posted from the worker run.
        waitFor("the download", tip::isFinishing);
        assertEquals("100%", visibleTexts(tip.findViewById(R.id.progressText)).get(0));
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // ISO-8859-1 maps each byte to one char, so the saved file's bytes can be checked as text:
        // it must begin with the zip signature PK and end with the word browser.
        String apk = new String(Files.readAllBytes(new File(installer.getData().getPath()).toPath()), "ISO-8859-1");
        assertTrue(apk, apk.startsWith("PK") && apk.endsWith("browser"));
    }

    @Test
    public void withoutNetworkTheDownloadSaysSoAndLaterOpensThePageInTheApp() {
        BrowserInstallTipActivity tip = prompt();
        ConnectivityManager connectivity = (ConnectivityManager) tip.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity shadow reports the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tip.findViewById(R.id.downloadButton).performClick();
        waitFor("the download to fail", () -> latestToastText() != null);
        assertEquals(tip.getString(R.string.network_error), latestToastText());
        assertEquals(View.VISIBLE, tip.findViewById(R.id.laterButton).getVisibility());
        assertEquals(View.GONE, tip.findViewById(R.id.progressText).getVisibility());

        // After the failure, the later button opens the same page inside the app's PlayActivity,
        // with the page's address in the web_play_url extra.
        tip.findViewById(R.id.laterButton).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://live.example/lunbo/play/index.shtml?channel=oceantv", page.getStringExtra("web_play_url"));
    }
}
