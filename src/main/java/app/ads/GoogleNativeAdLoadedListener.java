/*
 * Receives a loaded Google unified native ad and stores it on the shared NativeAdManager,
 * destroying the ad it replaces. It fills a newly inflated ad view through the manager's populate
 * method, then swaps that view into the container and makes the container and wrapper visible.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jaltenor.appmaster.collection.fake_call.R;

public class GoogleNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeAdManager manager;
    public final LinearLayout adContainer;
    public final RelativeLayout adWrapper;

    public GoogleNativeAdLoadedListener(NativeAdManager manager, LinearLayout adContainer, RelativeLayout adWrapper) {
        this.manager = manager;
        this.adContainer = adContainer;
        this.adWrapper = adWrapper;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Destroying the previous ad before overwriting the reference releases it, so the manager
        // holds at most one live Google native ad.
        if (this.manager.nativeAd != null) {
            this.manager.nativeAd.destroy();
        }

        this.manager.nativeAd = unifiedNativeAd;

        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.manager.activity.getLayoutInflater().inflate(R.layout.google_native_ad, null);
        this.manager.populateUnifiedNativeAdView(unifiedNativeAd, adView);

        // Clearing first keeps exactly one ad view in the container after repeated loads.
        this.adContainer.removeAllViews();
        this.adWrapper.setVisibility(View.VISIBLE);
        this.adContainer.setVisibility(View.VISIBLE);
        this.adContainer.addView(adView);
    }
}
