/*
 * Exercises the player activities started through DetailsPageJumper: LetvPlayActivity for the
 * app's own episodes and P2PLivePlayActivity for live links. Media goes through Robolectric's
 * ShadowMediaPlayer. proxied registers each stream under the P2P engine's local address, and
 * surfaceUp fires the surface callbacks that playback waits for. The tests then drive keys and
 * completion callbacks and read the play-URL requests the server received. launched is also used
 * by the other activity tests to start whatever the app started last.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.leso.model.SearchLive;
import com.letv.leso.model.VideoPlayModel;
import com.letv.leso.search.DetailsPageJumper;
import com.letv.pp.url.PlayUrl;
import com.letv.stub.BackendServer;
import com.letv.stub.P2pEngine;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

public class LetvPlayActivityTest extends AppTestCase {
    private static final String PLAY_URLS = "/iptv/api/new/video/all/play/get.json";

    /** The activity the app started last through its application context, started. */
    static Activity launched() {
        // The intent is taken from the application's shadow, so only activities started through
        // the application context are found here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The class is looked up by name so that any activity type can be returned; the caller
            // casts it.
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** The stand-in's stream file as the P2P engine hands it over: the host can open only this address. */
    static DataSource proxied(String file, int duration) {
        // getPlay gives the address the P2P engine serves on its port for the backend stream file,
        // and the player's data source must equal exactly this address.
        DataSource source = DataSource.toDataSource(new PlayUrl(P2pEngine.PORT, BackendServer.BASE + "stream/" + file, "", "").getPlay());
        // The duration is in milliseconds with no preparation delay, e.g. 600000 shows as 00:10:00
        // on the bar.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(duration, 0));
        return source;
    }

    /** The player view, its surface created as the display would create it. */
    static BaseLetvPlayView surfaceUp(Activity activity) {
        // The player view is the first child of playerContainer.
        SurfaceView view = (SurfaceView) ((ViewGroup) activity.findViewById(R.id.playerContainer)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
        // Robolectric creates no real surface, so surfaceCreated is called by hand on every
        // registered callback.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return (BaseLetvPlayView) view;
    }

    static void key(Activity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // 200 ms of main-looper time lets delayed work posted by the key run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static LetvPlayActivity play(String mid, String albumId) {
        VideoPlayModel model = new VideoPlayModel();
        // Only src, mid, albumId and videoName are set; albumId may be null.
        model.src = "1";
        model.mid = mid;
        model.albumId = albumId;
        model.videoName = "Episode";
        DetailsPageJumper.playVideo(model);
        return (LetvPlayActivity) launched();
    }

    @Test
    public void anOwnEpisodeOfADetailPagePlaysThroughTheP2PProxyWithItsControlsAndTheRestOfTheAlbum() {
        // Three episodes of album 1001, the first ten minutes long and the others five.
        DataSource first = proxied("own_100101_720p.mp4", 600000);
        DataSource second = proxied("own_100102_1300.mp4", 300000);
        DataSource third = proxied("own_100103_720p.mp4", 300000);
        DetailsPageJumper.jumpToDetail("1001", "1");
        DetailActivity detail = (DetailActivity) launched();
        waitFor("the play button", () -> detail.findViewById(R.id.detail_play_button) != null);
        // Cleared after the detail page loaded, so the first play-URL request seen is the one the
        // button causes.
        server.clearReceived();
        detail.findViewById(R.id.detail_play_button).performClick();
        LetvPlayActivity play = (LetvPlayActivity) launched();
        String name = play.getIntent().getStringExtra("letv_play_name");
        assertTrue(visibleTexts(play.findViewById(android.R.id.content)).contains(play.getString(R.string.web_play_redirection_playing, name)));
        // Before the surface exists, only the buffering state shows.
        assertEquals(Arrays.asList("70%", play.getString(R.string.play_buffering)), visibleTexts(play.findViewById(R.id.bufferContainer)));

        BaseLetvPlayView view = surfaceUp(play);
        waitFor("the first episode to play", view::isPlaying);
        MediaPlayer player = view.getMediaPlayer();
        assertEquals(first, shadowOf(player).getDataSource());
        assertEquals("100101", server.received(PLAY_URLS).get(0).param("mmsid"));
        // Once playing, nothing in the content view is visible.
        assertEquals(Arrays.asList(), visibleTexts(play.findViewById(android.R.id.content)));

        // Down shows the control bar: the position, then the length.
        key(play, KeyEvent.KEYCODE_DPAD_DOWN);
        View bar = play.findViewById(R.id.controlContainer);
        assertEquals(Arrays.asList("00:00:00", "00:10:00"), visibleTexts(bar));
        // The bar is already up after Down, so this Right seeks at once, 20 seconds forward from
        // 0.
        key(play, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(20, view.getCurrentPosition() / 1000);
        assertEquals(Arrays.asList("00:00:20", "00:10:00"), visibleTexts(bar));
        assertTrue(view.isPlaying());
        // Centre toggles between pause and play; while paused, the buffer area shows only the
        // paused text.
        key(play, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(view.isPlaying());
        assertEquals(Arrays.asList(play.getString(R.string.play_paused)), visibleTexts(play.findViewById(R.id.bufferContainer)));
        key(play, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(view.isPlaying());

        shadowOf(player).invokeCompletionListener();
        // Each episode gets a new MediaPlayer, so the wait compares against the old instance.
        waitFor("the second episode", () -> view.getMediaPlayer() != player && view.isPlaying());
        assertEquals(second, shadowOf(view.getMediaPlayer()).getDataSource());
        MediaPlayer secondPlayer = view.getMediaPlayer();
        shadowOf(secondPlayer).invokeCompletionListener();
        waitFor("the third episode", () -> view.getMediaPlayer() != secondPlayer && view.isPlaying());
        assertEquals(third, shadowOf(view.getMediaPlayer()).getDataSource());
        assertFalse(play.isFinishing());
        // Completion of the last episode closes the player.
        shadowOf(view.getMediaPlayer()).invokeCompletionListener();
        assertTrue(play.isFinishing());
    }

    @Test
    public void anEpisodeWithoutAPlayAddressShowsTheErrorAndCloses() {
        server.clearReceived();
        // "abc, " holds no usable id, so the player closes at once with the error toast and never
        // requests play URLs.
        LetvPlayActivity noId = play("abc, ", null);
        assertTrue(noId.isFinishing());
        assertTrue(server.received(PLAY_URLS).isEmpty());
        assertEquals(noId.getString(R.string.web_play_redirection_error), latestToastText());

        // From "x1, 100109" the numeric id is the one sent; the reply brings no URL, so the player
        // closes only after it.
        LetvPlayActivity noUrl = play("x1, 100109", null);
        waitFor("the player to close", noUrl::isFinishing);
        assertEquals("100109", server.received(PLAY_URLS).get(0).param("mmsid"));
        assertEquals(noUrl.getString(R.string.web_play_redirection_error), latestToastText());
    }

    @Test
    public void theFirstSeekKeyOnlyShowsTheBarAndSeeksStopAtTheStartAndFiveSecondsBeforeTheEnd() {
        // Registering the 30-second stream is what lets the player open it.
        proxied("own_100103_720p.mp4", 30000);
        LetvPlayActivity play = play("100103", null);
        BaseLetvPlayView view = surfaceUp(play);
        waitFor("the episode to play", view::isPlaying);
        key(play, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The first seek key only shows the bar, so the position stays at 0.
        assertEquals(0, view.getCurrentPosition() / 1000);
        assertEquals(Arrays.asList("00:00:00", "00:00:30"), visibleTexts(play.findViewById(R.id.controlContainer)));
        key(play, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(20, view.getCurrentPosition() / 1000);
        key(play, KeyEvent.KEYCODE_DPAD_RIGHT);
        // 25 rather than 40: a forward seek stops five seconds before the 30-second end.
        assertEquals(25, view.getCurrentPosition() / 1000);
        key(play, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(5, view.getCurrentPosition() / 1000);
        key(play, KeyEvent.KEYCODE_DPAD_LEFT);
        // 5 - 20 stops at 0, the start.
        assertEquals(0, view.getCurrentPosition() / 1000);
        assertTrue(view.isPlaying());
    }

    @Test
    public void aLiveStreamResultPlaysItsLinkThroughTheP2PProxy() {
        SearchLive live = new SearchLive();
        live.setType(2);
        live.setSourceId("2");
        live.setLiveUrl(BackendServer.BASE + "stream/live_3001.m3u8?id=3001");
        // With source 2 and a live URL set, jumpToSportLive opens P2PLivePlayActivity.
        DetailsPageJumper.jumpToSportLive(live);
        P2PLivePlayActivity play = (P2PLivePlayActivity) launched();
        ShadowVideoView video = shadowOf((VideoView) play.findViewById(R.id.videoview));
        // The live link already has a query, so the fixed terminal parameters are appended with &
        // before the whole link is wrapped in the P2P address.
        assertEquals(new PlayUrl(P2pEngine.PORT, live.getLiveUrl() + "&platid=10&splatid=1020&termid=4&playid=1&play=0&ostype=android&hwtype=X60", "", "").getPlay(),
                video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, play.findViewById(R.id.live_play_info).getVisibility());
        // The info panel hides only once the video is prepared.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, play.findViewById(R.id.live_play_info).getVisibility());

        // With no extras, the live player closes with the no-result toast.
        P2PLivePlayActivity empty = start(P2PLivePlayActivity.class, new Intent());
        assertTrue(empty.isFinishing());
        assertEquals(empty.getString(R.string.searchhot_noresult_tip1), latestToastText());
    }
}
