/*
 * Checks the work the app does at start. The stream-check script is fetched when the stored
 * version is older, the screen area is located and recorded, and the environment report is sent.
 * The preferences and the script file are reset first so that each step has to run again.
 */
package com.letv.leso.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.letv.core.util.SharedPreferencesManager;
import com.letv.leso.AppTestCase;
import com.letv.leso.activity.WelcomeActivity;
import com.letv.leso.search.JsCheckTool;
import com.letv.leso.search.ScreenAreaHelper;

import org.junit.Test;

import java.io.File;

public class AppStartManagerTest extends AppTestCase {

    @Test
    public void theStartUpdatesTheStreamScriptAndLocatesTheScreen() {
        // Version "0" makes the server's script count as newer; after the start the stored version
        // is "3".
        SharedPreferencesManager.putString("js_data", "js_version", "0");
        SharedPreferencesManager.putBoolean("screen_manager_initialized", false);
        File script = new File(JsCheckTool.getLocalPath());
        // With the old file deleted, a non-zero length afterwards proves that a fresh download
        // happened.
        script.delete();
        server.clearReceived();
        start(WelcomeActivity.class, launcherIntent());
        waitFor("the stream-check script, the location and the environment report", () -> script.length() > 0
                && SharedPreferencesManager.getBoolean("screen_manager_initialized")
                && !server.received("/report/env/").isEmpty());
        assertEquals("3", SharedPreferencesManager.getString("js_data", "js_version", "0"));
        // The stand-in locates this machine in a first-tier city, where one source plays as a web page only.
        assertTrue(ScreenAreaHelper.isExcludedSource("iqiyi"));
        // The other source stays playable in that area.
        assertFalse(ScreenAreaHelper.isExcludedSource("imgo"));
    }
}
