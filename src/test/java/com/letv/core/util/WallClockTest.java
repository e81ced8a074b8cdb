package com.letv.core.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.leso.AppTestCase;
import com.letv.stub.PlatformApi;

import org.junit.Test;

import java.time.Duration;

public class WallClockTest extends AppTestCase {

    @Test
    public void theClockTakesTheServerTimeThenTicks() {
        WallClock.getCurrentTime();
        // The half-hourly sync: its host is written into the request and reached through the configured IPs.
        WallClock.handler.sendEmptyMessage(android.R.attr.data);
        waitFor("the server's time", () -> Math.abs(WallClock.getCurrentTime() - PlatformApi.serverTime()) < 1500);
        // The sync's own first tick runs at once; after it, one tick a second.
        shadowOf(WallClock.handler.getLooper()).idle();
        long synced = WallClock.getCurrentTime();
        for (int second = 0; second < 3; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(WallClock.handler.getLooper()).idle();
        }
        assertEquals(synced + 3000, WallClock.getCurrentTime(), 1000d);
    }
}
