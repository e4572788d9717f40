/*
 * Runs a 100 ms animator that carries both reveal listeners on a CircularRevealFrameLayout, and
 * checks the view both while it runs and after it ends.
 */
package app.reveal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RevealListenersTest {

    @Test
    public void overlayWhileRunningAndClipClearedAtEnd() {
        CircularRevealFrameLayout view = new CircularRevealFrameLayout(RuntimeEnvironment.getApplication());
        ColorDrawable overlay = new ColorDrawable(0xFFFF0000);
        view.setRevealInfo(new RevealInfo(10, 10, 5));
        ValueAnimator a = ValueAnimator.ofFloat(0, 1).setDuration(100);
        a.addListener(new RevealOverlayListener(null, view, overlay));
        a.addListener(new RevealEndListener(null, view));
        a.start();
        // Right after start the overlay is set, and the radius 5 from setRevealInfo is left
        // untouched.
        assertSame(overlay, view.getCircularRevealOverlayDrawable());
        assertEquals(5f, view.getRevealInfo().radius, 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Idling 200 ms runs past the animator's end. The overlay should then be cleared and the
        // clip dropped, so the radius reads as hypot(10, 10) ≈ 14.14, the distance from the centre
        // (10, 10) to the corner (0, 0) of this unsized view.
        assertNull(view.getCircularRevealOverlayDrawable());
        assertEquals((float) Math.hypot(10, 10), view.getRevealInfo().radius, 0f);
    }
}
