/*
 * Drives FacebookBannerAdListener through a NativeBannerAd and checks both of its outcomes on the
 * same AdView and box. setUp attaches the listener before loadAd, so whatever the load later posts
 * reaches it. Each test then either delivers a banner or only drains the main looper.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.jaltenor.appmaster.collection.fake_call.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookBannerAdListenerTest {
    private NativeBannerAd ad;
    private AdView adView;
    private RelativeLayout box;

    @Before
    public void setUp() {
        Activity a = Robolectric.setupActivity(AppCompatActivity.class);
        ad = new NativeBannerAd(a, "banner");
        adView = new AdView(a);
        box = new RelativeLayout(a);
        ad.setAdListener(new FacebookBannerAdListener(new AdContextHolder(a), ad, adView, box));
        ad.loadAd();
    }

    @Test
    public void rendersBannerAndHidesAdView() {
        // deliverAd only feeds the ad in. The rendered banner is expected only after the looper
        // runs, which is why idle() comes before box's first child is read.
        ad.deliverAd("Title", null, "Social", "Install", "Sponsored");
        shadowOf(Looper.getMainLooper()).idle();
        View v = box.getChildAt(0);
        assertEquals("Title", text(v, R.id.native_ad_title));
        assertEquals("Social", text(v, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(v, R.id.native_ad_sponsored_label));
        assertEquals("Install", text(v, R.id.native_ad_call_to_action));
        // A shown banner should also leave the Google AdView hidden and never give it an ad
        // request, so request stays null.
        assertEquals(View.GONE, adView.getVisibility());
        assertNull(adView.request);
    }

    @Test
    public void errorBeforeLoadShowsAndLoadsAdView() {
        // Starting from GONE makes the VISIBLE check prove that the listener changed it. No ad is
        // delivered here, so draining the looper runs only what the pending load posted.
        adView.setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertNotNull(adView.request);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
