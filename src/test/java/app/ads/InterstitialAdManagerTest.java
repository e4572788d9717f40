/*
 * Checks the order InterstitialAdManager keeps across one Google and one Facebook interstitial.
 * Nothing is shown before either has loaded. With both loaded, the first show uses Google and the
 * next uses Facebook, and closing each one loads it again.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    @Test
    public void showsLoadedOneGoogleFirstAndReloadsAfterClose() {
        InterstitialAdManager m = new InterstitialAdManager(RuntimeEnvironment.getApplication(), "fb");
        m.loadAdMobInterstitial();
        m.loadFacebookInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        com.google.android.gms.ads.InterstitialAd g = m.adMobInterstitial;
        InterstitialAd fb = m.interstitialAd;
        m.showInterstitial();
        // Neither ad has been delivered yet, so showInterstitial must show nothing.
        assertEquals(0, g.showCount + fb.showCount);

        g.deliverAd();
        fb.deliverAd();
        m.showInterstitial();
        assertEquals(1, g.showCount);
        assertEquals(0, fb.showCount);
        m.showInterstitial();
        assertEquals(1, fb.showCount);

        g.listener.onAdClosed();
        fb.listener.onInterstitialDismissed(fb);
        // Each ad is loaded twice: first by the explicit load calls, then by its close callback.
        assertEquals(2, g.loadCount);
        assertEquals(2, fb.loadCount);
    }
}
