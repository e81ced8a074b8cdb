/*
 * Tests PlayActivity, the web view player, reached either after a redirect page gives up on a live
 * channel or directly with a URL and an optional token. pointer reads the remote's pointer by
 * reflection, so the tests can trace how D-pad keys move it and where it stops at the edges.
 */
package com.letv.leso.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.letv.leso.AppTestCase;
import com.letv.leso.R;
import com.letv.leso.model.SearchLive;
import com.letv.leso.search.DetailsPageJumper;
import com.letv.leso.util.MouseController;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The web page player; never pressed Back on or stopped here: it ends the process on leaving. */
public class PlayActivityTest extends AppTestCase {

    static String pointer(PlayActivity page) {
        // remoteController is private, so it is read by reflection; its position reads as x,y.
        return ((MouseController) ReflectionHelpers.getField(page, "remoteController")).getMousePosition();
    }

    /** Opens a live channel whose page has no streams; the page that comes after the redirect page gives up. */
    static Activity pageWithoutStreams() {
        SearchLive channel = new SearchLive();
        channel.setType(2);
        channel.setSourceId("5");
        // Unlike the P2P live case, no live URL is set; the channel is named by nameEn, which ends
        // up in the loaded page URL.
        channel.setNameEn("oceantv");
        DetailsPageJumper.jumpToSportLive(channel);
        WebPlayRedirectionActivity redirect = (WebPlayRedirectionActivity) LetvPlayActivityTest.launched();
        // The player page is taken only after the redirect page has finished.
        WebPlayActivityTest.later("the redirect page to give up", redirect::isFinishing);
        return LetvPlayActivityTest.launched();
    }

    @Test
    public void aPageWithoutStreamsOpensInTheWebViewPlayerWhereTheArrowsMoveThePointer() {
        PlayActivity page = (PlayActivity) pageWithoutStreams();
        assertEquals("http://live.example/lunbo/play/index.shtml?channel=oceantv", shadowOf(page.webView).getLastLoadedUrl());

        // The pointer starts at 960,540 and each arrow press moves it 30, so Right then Down gives
        // 990,570.
        assertEquals("960,540", pointer(page));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("990,570", pointer(page));
        // 40 presses of 30 would go far past 570; the pointer stops at 0 on the top edge.
        for (int i = 0; i < 40; i++) {
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        }
        assertEquals("990,0", pointer(page));
    }

    @Test
    public void aPortalPageOpensSignedInAndAMissingAddressSaysSo() {
        Intent intent = new Intent();
        intent.putExtra("web_play_url", "http://tv.portal.example/vip?id=1");
        intent.putExtra("web_play_token", "tk1");
        PlayActivity page = start(PlayActivity.class, intent);
        // The token goes in tk, and the original address is URL-encoded into next_action, e.g. :
        // becomes %3A and / becomes %2F.
        assertEquals("http://sso.portal.example/user/setUserStatus?tk=tk1&from=tv&next_action=http%3A%2F%2Ftv.portal.example%2Fvip%3Fid%3D1",
                shadowOf(page.webView).getLastLoadedUrl());

        PlayActivity empty = start(PlayActivity.class, new Intent());
        // No web_play_url extra gives the play_url_empty toast.
        assertEquals(page.getString(R.string.play_url_empty), latestToastText());
        // the pointer still moves there, up to the top edge, where a page would scroll
        for (int i = 0; i < 40; i++) {
            empty.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        }
        // The column is again 960, and the row again stops at 0.
        assertEquals("960,0", pointer(empty));
    }
}
