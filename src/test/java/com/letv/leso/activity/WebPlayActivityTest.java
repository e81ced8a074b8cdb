/*
 * Tests how episodes from other sites are played. The redirect page gathers stream addresses and
 * hands them to the web player activity. That player tries each stream in order, moves on to the
 * next episode when one completes, and falls back to the web page when all of them fail. later
 * advances the main looper while waiting. stream registers a stream with the media-player shadow.
 * redirect starts the redirect page for a hand-built play model. keysHandedOn waits for that page
 * to finish and reads the streams it passed on.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.leso.model.VideoPlayModel;
import com.letv.leso.search.DetailsPageJumper;
import com.letv.leso.search.JsCheckTool;
import com.letv.stub.BackendServer;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public class WebPlayActivityTest extends AppTestCase {
    /**
     * Page URL pattern with the episode number as %d; for example, 1 gives the first episode's
     * page of album 1002.
     */
    private static final String PAGE = "http://www.imgo.example/play/1002_%d.html";

    /** Lets the app's clock run on until condition holds. */
    static void later(String what, BooleanSupplier condition) {
        // Each check first advances the main looper by 500 ms, so the app's delayed posts and
        // timers get to run between checks.
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    static DataSource stream(String file) {
        DataSource source = DataSource.toDataSource(BackendServer.BASE + "stream/" + file);
        // The media-player shadow only prepares sources it has info for; this registers a 300000
        // ms duration with no preparation delay. The DataSource is returned so tests can compare
        // it with the player's current source.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(300000, 0));
        return source;
    }

    @Test
    public void anEpisodeOfAnotherSiteGoesThroughTheRedirectPageToItsStreamsAndThenToTheNextEpisode() {
        // Registered before the play so that the first stream can be prepared once the player
        // starts.
        DataSource first = stream("web_1002_1.mp4");
        DetailsPageJumper.jumpToDetail("1002", "2");
        DetailActivity detail = (DetailActivity) LetvPlayActivityTest.launched();
        waitFor("the play button", () -> detail.findViewById(R.id.detail_play_button) != null);
        detail.findViewById(R.id.detail_play_button).performClick();
        // For a source-2 album, the play button opens the redirect page rather than a player.
        WebPlayRedirectionActivity redirect = (WebPlayRedirectionActivity) LetvPlayActivityTest.launched();
        assertEquals(String.format(PAGE, 1), redirect.getIntent().getStringExtra("web_play_url"));
        String name = redirect.getIntent().getStringExtra("web_play_name");
        assertTrue(visibleTexts(redirect.findViewById(android.R.id.content)).contains(redirect.getString(R.string.to_play_video_source, name)));
        // The redirect page finishes itself once it has gathered the streams and started the
        // player.
        later("the streams", redirect::isFinishing);

        WebPlayActivity play = (WebPlayActivity) LetvPlayActivityTest.launched();
        // The main stream comes first and the backup second; the failover test shows the backup is
        // tried after the main one fails.
        assertArrayEquals(new String[] {BackendServer.BASE + "stream/web_1002_1.mp4", BackendServer.BASE + "stream/web_1002_1_backup.mp4"},
                play.getIntent().getStringArrayExtra("web_play_key"));
        assertEquals(String.format(PAGE, 1), shadowOf(play.webView).getLastLoadedUrl());
        BaseLetvPlayView view = LetvPlayActivityTest.surfaceUp(play);
        later("the stream to play", view::isPlaying);
        MediaPlayer player = view.getMediaPlayer();
        assertEquals(first, shadowOf(player).getDataSource());
        // By the time the stream plays, the activity has cleared its WebView field.
        assertNull(play.webView);

        // Completing the stream finishes this player and opens the redirect page for episode 2,
        // with " 1" in the name replaced by " 2".
        shadowOf(player).invokeCompletionListener();
        assertTrue(play.isFinishing());
        WebPlayRedirectionActivity next = (WebPlayRedirectionActivity) LetvPlayActivityTest.launched();
        assertEquals(String.format(PAGE, 2), next.getIntent().getStringExtra("web_play_url"));
        assertEquals(name.replace(" 1", " 2"), next.getIntent().getStringExtra("web_play_name"));
    }

    /**
     * Plays a model built by hand with source 2, the given page and site, skipping the detail
     * page; the cast fails unless a redirect page opens.
     */
    static WebPlayRedirectionActivity redirect(String page, String site) {
        VideoPlayModel model = new VideoPlayModel();
        model.src = "2";
        model.playUrl = page;
        model.website = site;
        DetailsPageJumper.playVideo(model);
        return (WebPlayRedirectionActivity) LetvPlayActivityTest.launched();
    }

    /** The streams the redirect page hands to the player. */
    static String[] keysHandedOn(WebPlayRedirectionActivity redirect) {
        later("the redirect page to hand on", redirect::isFinishing);
        // Peeking leaves the intent queued, so a test can still start the player afterwards with
        // LetvPlayActivityTest.launched.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(WebPlayActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringArrayExtra("web_play_key");
    }

    @Test
    public void theRedirectPageTakesTheNetsStreamOrAsksTheStreamApisAndWaitsForTheScript() {
        // A nets page is handed on as a single stream named after the page's id.
        assertArrayEquals(new String[] {BackendServer.BASE + "stream/nets_2001.mp4"},
                keysHandedOn(redirect("http://www.nets.example/v/2001.html", "nets")));

        // Without the stream-check script both stream APIs are asked, then the direct stream plays.
        server.clearReceived();
        // Each stream API gets exactly one request, and the direct mp4 stream is what gets handed
        // on.
        assertArrayEquals(new String[] {BackendServer.BASE + "stream/web_1002_3.mp4"}, keysHandedOn(redirect(String.format(PAGE, 3), "imgo")));
        assertEquals(1, server.received("/stream/api/1002_3_m3u8").size());
        assertEquals(1, server.received("/stream/api/1002_3_mp4").size());

        // With it, the m3u8 answer goes to the script, which only a real WebView runs.
        JsCheckTool.getInstance().requestJsCode();
        // requestJsCode saves the script to getLocalPath; waiting for the file ensures that the
        // next redirect page finds it.
        waitFor("the stream-check script", () -> new File(JsCheckTool.getLocalPath()).exists());
        server.clearReceived();
        WebPlayRedirectionActivity waiting = redirect(String.format(PAGE, 3), "imgo");
        later("the m3u8 stream API", () -> server.received("/stream/api/1002_3_m3u8").size() == 1);
        // After 12 seconds of app time the page is still open and the mp4 API has not been asked,
        // so no timeout in that span moves it on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertFalse(waiting.isFinishing());
        assertTrue(server.received("/stream/api/1002_3_mp4").isEmpty());
    }

    @Test
    public void aFailingStreamGivesWayToTheNextOneAndAFailureDuringPlayToTheWebPage() {
        stream("web_1002_1.mp4");
        // Both streams are registered so either can prepare; only the backup's source is kept, for
        // the comparison below.
        DataSource backup = stream("web_1002_1_backup.mp4");
        // Two keys: the main stream, then the backup.
        assertEquals(2, keysHandedOn(redirect(String.format(PAGE, 1), "imgo")).length);
        WebPlayActivity play = (WebPlayActivity) LetvPlayActivityTest.launched();
        BaseLetvPlayView view = LetvPlayActivityTest.surfaceUp(play);
        // An IO error on the first stream switches the player to the backup instead of finishing
        // the activity.
        shadowOf(view.getMediaPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        later("the backup stream to play", view::isPlaying);
        assertEquals(backup, shadowOf(view.getMediaPlayer()).getDataSource());
        assertFalse(play.isFinishing());

        // A second error leaves no stream to try, so the activity finishes and opens PlayActivity
        // with the episode's web page.
        shadowOf(view.getMediaPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertTrue(play.isFinishing());
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(String.format(PAGE, 1), page.getStringExtra("web_play_url"));
    }
}
