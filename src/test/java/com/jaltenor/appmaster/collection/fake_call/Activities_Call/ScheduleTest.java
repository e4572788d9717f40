/*
 * Robolectric tests for the Schedule screen. Each delay row sets the static MyService.duration in
 * milliseconds, starts MyService, shows a toast naming the delay and finishes. assertScheduled
 * pops the next started service from the application shadow, so each call checks one start.
 */
package com.jaltenor.appmaster.collection.fake_call.Activities_Call;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.jaltenor.appmaster.collection.fake_call.R;
import com.jaltenor.appmaster.collection.fake_call.Service.MyService;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private Schedule s;

    @Before
    public void open() {
        s = Robolectric.setupActivity(Schedule.class);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void assertScheduled(int millis, String toast) {
        Intent i = shadowOf(s.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), i.getComponent().getClassName());
        assertEquals(millis, MyService.duration);
        assertEquals("You will recieve a call in " + toast, ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
    }

    @Test
    public void tenSecondsStartsServiceAfterProgress() {
        s.tenSecLayout.performClick();
        // No service has started at 1400 ms, and by 1600 ms it has, so the ten-second row waits
        // between those times.
        idle(1400);
        assertNull(shadowOf(s.getApplication()).getNextStartedService());
        assertFalse(s.isFinishing());
        idle(200);
        assertScheduled(10000, "10 Seconds !");
    }

    @Test
    public void oneHourStartsServiceAtOnce() {
        // The hour row is checked with no idling at all, so it starts the service at once, unlike
        // the ten-second row.
        s.hourLayout.performClick();
        assertScheduled(3600000, "1 Hour!");
    }

    @Test
    public void eachDelayMapsToItsDuration() {
        // Each entry pairs a view id with its expected seconds, and the loop multiplies by 1000;
        // five_min gives 300 × 1000 = 300000 ms.
        int[][] t = {{R.id.ten_sec, 10}, {R.id.thirty_sec, 30}, {R.id.one_min, 60},
            {R.id.five_min, 300}, {R.id.fifteen_min, 900}, {R.id.thirty_min, 1800},
            {R.id.ten_min, 600}, {R.id.twentee_min, 1200}, {R.id.twentee_five_min, 1500},
            {R.id.hours, 3600}};
        for (int[] r : t) {
            s.findViewById(r[0]).performClick();
            // 1600 ms covers the delay seen in the ten-second test. The same activity is clicked
            // for every row even after it has begun finishing.
            idle(1600);
            assertEquals(r[1] * 1000, MyService.duration);
        }
    }
}
