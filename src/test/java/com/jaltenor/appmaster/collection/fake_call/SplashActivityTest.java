/*
 * Robolectric tests for the splash screen. It hides its action bar, opens Home_Activity after 4 s
 * and finishes. If the user backs out and it is destroyed first, it opens nothing. Timing is
 * checked by moving the main looper clock to just before and just after 4 s.
 */
package com.jaltenor.appmaster.collection.fake_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the launcher activity opens Home after 4 s and leaves the back stack. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensHomeAfterFourSeconds() {
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        assertTrue(!splash.getSupportActionBar().isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Builds Home from the exact intent the splash sent, showing that intent alone brings Home
        // up to RESUMED.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
        assertEquals(Lifecycle.State.RESUMED, home.getLifecycle().getCurrentState());
    }

    @Test
    public void backingOutWithinFourSecondsOpensNothing() {
        ActivityController<Splash_Activity> splash = Robolectric.buildActivity(Splash_Activity.class).setup();
        splash.get().onBackPressed();
        // The activity is destroyed well before 4 s, and 4100 ms later no start has happened, so
        // the pending start must have been dropped.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }
}
