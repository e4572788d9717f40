/*
 * Robolectric test that MyService opens CallNow as a new task and stops itself once the static
 * duration has passed. Here the duration is 30000, set before create. Nothing is started at 29000
 * ms, and by 30100 ms the call screen has started and the service has stopped itself.
 */
package com.jaltenor.appmaster.collection.fake_call.Service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.jaltenor.appmaster.collection.fake_call.Activities_Call.CallNow;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    @Test
    public void opensCallScreenAfterDelayAndStops() {
        MyService.duration = 30000;
        MyService s = Robolectric.buildService(MyService.class).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29000));
        assertNull(shadowOf(s.getApplication()).getNextStartedActivity());
        assertFalse(shadowOf(s).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent i = shadowOf(s.getApplication()).getNextStartedActivity();
        assertEquals(CallNow.class.getName(), i.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context,
        // not from an activity.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(s).isStoppedBySelf());
    }
}
