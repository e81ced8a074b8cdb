/*
 * Provides helpers for the prompt tests and checks the play path on the TV system. install
 * registers a package by name with the package manager shadow. playFromDetail opens an album's
 * detail page and presses play. The test installs the launcher and the player and checks the play
 * broadcast with its album extras. It then installs one more package and checks that the next play
 * starts an authority activity instead.
 */
package com.letv.leso.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.leso.activity.DetailActivity;
import com.letv.leso.search.DetailsPageJumper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** On the TV system (its launcher installed) plays go to the TV player app. */
public class TvLauncherTest extends AppTestCase {

    /**
     * Registers a bare PackageInfo with only its name set, so the app's installed-package checks
     * find it.
     */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Opens the album's detail page and presses play. */
    public static void playFromDetail(String albumId, String src) {
        DetailsPageJumper.jumpToDetail(albumId, src);
        // Under Robolectric the detail intent is only recorded, so it is taken here and the
        // activity is started from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DetailActivity detail = start(DetailActivity.class, intent);
        // The play button appears only once the detail page has loaded, so the click waits for it.
        waitFor("the play button", () -> detail.findViewById(R.id.detail_play_button) != null);
        detail.findViewById(R.id.detail_play_button).performClick();
    }

    @Test
    public void withTheTvPlayerAppTheEpisodeIsHandedToItWithItsAlbum() {
        install("com.letv.t2.launcher");
        install("com.letv.tv");
        playFromDetail("1001", "1");
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent is the play request.
        Intent play = sent.get(sent.size() - 1);
        assertEquals("com.letv.external.launch.play", play.getAction());
        Bundle extras = play.getExtras();
        assertEquals("1001", extras.getString("PLAY_ALBUMID"));
        // Video 100101 is episode 1 of album 1001.
        assertEquals("100101", extras.getString("PLAY_VID"));
        assertEquals("Ocean Voyage", extras.getString("PLAY_ALBUMNAME"));
        assertEquals("Ocean Voyage", extras.getString("PLAY_VIDEO_NAME"));
        assertEquals("Episode 1", extras.getString("PLAY_VIDEO_SERIESNAME"));
        // The default passed is true, so the assertion proves that the flag was sent as false.
        assertFalse(extras.getBoolean("IS_PLAYBUTTON", true));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tv_play_launching), latestToastText());

        // With this further package installed, the play starts the player's authority activity
        // with the video id instead of sending the broadcast.
        install("com.media.tv");
        playFromDetail("1001", "1");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.letv.tv.activity.CIBNAuthorityActivity", started.getComponent().getClassName());
        assertEquals("100101", started.getStringExtra("PLAY_VID"));
    }
}
