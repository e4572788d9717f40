/*
 * Robolectric tests for the home screen. Start opens the main menu after about two seconds, More
 * apps and both rate choices open the app's Play Store page, and Back shows the exit dialog. setUp
 * points the ads client at a loopback URL and sets ApiClient.retrofit to null before creating the
 * activity. click finds views by their visible text and clicks the first match. assertStorePage
 * drains the main looper, then checks that the next started intent is ACTION_VIEW on the store
 * page for the app's package.
 */
package com.jaltenor.appmaster.collection.fake_call;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.ads2.ApiClient;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home: Start, More apps, the exit dialog and the rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private Home_Activity home;

    @Before
    public void setUp() {
        System.setProperty("ads.api.url", "http://127.0.0.1:9/api/ApiFile/");
        ApiClient.retrofit = null;
        home = Robolectric.setupActivity(Home_Activity.class);
    }

    private void click(String label) {
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException if no view shows that text.
        found.get(0).performClick();
    }

    private void assertStorePage() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), i.getDataString());
    }

    @Test
    public void startOpensMainMenuAfterTwoSeconds() {
        click("Start");
        assertTrue(home.progressDialog.isShowing());
        // Nothing is started at 1900 ms and the main menu is started by 2100 ms, which brackets
        // the delay. The activity also finishes and hides its progress dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(home).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Calling_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(home.progressDialog.isShowing());
    }

    @Test
    public void moreAppsOpensStorePage() {
        click("More apps");
        assertStorePage();
    }

    @Test
    public void backOpensExitDialogWhoseRateOpensStorePage() {
        home.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("RATE", ((TextView) d.findViewById(R.id.yes)).getText().toString());
        assertEquals("EXIT", ((TextView) d.findViewById(R.id.no)).getText().toString());
        d.findViewById(R.id.lout_rate_us).performClick();
        assertStorePage();
    }

    @Test
    public void ratePromptOpensStorePage() throws InterruptedException {
        // The rate prompt appears without any click. The loop idles and sleeps 10 ms for up to 500
        // rounds, about 5 s of real time, until the newest dialog is an AlertDialog.
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertStorePage();
    }
}
