/*
 * Exercises NativeAdManager's Facebook-then-Google native ad chain against three layouts.
 * container receives the Facebook view, adContainer receives the Google view, and wrapper is the
 * outer frame that a rendered ad reveals. The fallback test reads adContainer's visibility between
 * main-looper tasks to see each step of the chain. The last test expects nothing to be queued when
 * no network is active.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import adcore.NativeAdData;
import com.facebook.ads.NativeAd;
import com.jaltenor.appmaster.collection.fake_call.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdManagerTest {
    private Activity activity;
    private LinearLayout container;
    private LinearLayout adContainer;
    private RelativeLayout wrapper;
    private NativeAdManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        container = new LinearLayout(activity);
        adContainer = new LinearLayout(activity);
        wrapper = new RelativeLayout(activity);
        // Hidden up front so that a VISIBLE wrapper afterwards proves a listener revealed it.
        wrapper.setVisibility(View.GONE);
        manager = new NativeAdManager(activity);
    }

    @Test
    public void rendersFacebookAd() {
        manager.loadFacebookNativeAd(container, adContainer, wrapper, "fb");
        NativeAd.lastCreated.deliverAd("Title", "Body", "Social", "Install", "Sponsored");
        shadowOf(Looper.getMainLooper()).idle();
        View v = container.getChildAt(0);
        assertEquals("Title", text(v, R.id.native_ad_title));
        assertEquals("Body", text(v, R.id.native_ad_body));
        assertEquals("Social", text(v, R.id.native_ad_social_context));
        assertEquals("Install", text(v, R.id.native_ad_call_to_action));
        assertEquals("Sponsored", text(v, R.id.native_ad_sponsored_label));
        assertEquals(View.VISIBLE, wrapper.getVisibility());
        // With the Facebook ad shown, adContainer is expected to be hidden.
        assertEquals(View.GONE, adContainer.getVisibility());
    }

    @Test
    public void noFillFallsBackToGoogleWhichHidesOnNoFill() {
        manager.loadFacebookNativeAd(container, adContainer, wrapper, "fb");
        // Starting from GONE lets each step of the chain show up as a change.
        adContainer.setVisibility(View.GONE);
        // runOneTask runs only the first queued task, the Facebook failure, which is expected to
        // show adContainer for the Google fallback. idle() then runs the rest, and
        // GoogleNativeAdEventListener.onAdFailedToLoad hides it again.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, adContainer.getVisibility());
    }

    @Test
    public void rendersGoogleAdHidingMissingAssets() {
        // Calls the loaded listener directly with an ad that has a headline, a call to action and
        // a star rating but no other assets. Each missing asset is expected to be INVISIBLE,
        // except the app icon, which is GONE.
        new GoogleNativeAdLoadedListener(manager, adContainer, wrapper)
                .onUnifiedNativeAdLoaded(new NativeAdData("Head", null, "Go", null, null, null, 4.5, null));
        View v = adContainer.getChildAt(0);
        assertEquals("Head", text(v, R.id.ad_headline));
        assertEquals("Go", text(v, R.id.ad_call_to_action));
        for (int id : new int[] {R.id.ad_body, R.id.ad_price, R.id.ad_store, R.id.ad_advertiser}) {
            assertEquals(View.INVISIBLE, v.findViewById(id).getVisibility());
        }
        assertEquals(4.5f, ((RatingBar) v.findViewById(R.id.ad_stars)).getRating(), 0.01);
        assertEquals(View.GONE, v.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.VISIBLE, wrapper.getVisibility());
    }

    @Test
    public void loadsNothingOffline() {
        // A null active network is the case NetworkUtil.isOnline reports as offline. The test
        // expects the load to leave the main looper with nothing queued.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        manager.loadFacebookNativeAd(container, adContainer, wrapper, "fb");
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
