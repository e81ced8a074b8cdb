/*
 * Sends the boot-completed broadcast to the app and checks that its receiver starts
 * NotifyAppService.
 */
package com.letv.leso.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.letv.leso.AppTestCase;
import com.letv.leso.service.NotifyAppService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BootReceiverTest extends AppTestCase {

    @Test
    public void bootStartsTheNotifyService() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Waits until a service start is recorded; peeking keeps it queued for the get on the next
        // line.
        waitFor("the service start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals(NotifyAppService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
