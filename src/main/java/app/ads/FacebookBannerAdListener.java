/*
 * Handles the load result of a Facebook native banner that shares one screen slot with a Google
 * AdView. On success it hides the AdView, inflates a banner layout into the given container, fills
 * it from the ad, and registers the title and call-to-action button as clickable. On failure it
 * shows the AdView and starts a Google banner load as the fallback. Only onError and onAdLoaded
 * act; the other callbacks do nothing.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jaltenor.appmaster.collection.fake_call.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookBannerAdListener implements NativeAdListener {

    public final AdContextHolder holder;
    public final NativeBannerAd nativeBannerAd;
    public final AdView adView;
    public final RelativeLayout container;

    public FacebookBannerAdListener(AdContextHolder holder, NativeBannerAd nativeBannerAd, AdView adView, RelativeLayout container) {
        this.holder = holder;
        this.nativeBannerAd = nativeBannerAd;
        this.adView = adView;
        this.container = container;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Falls back only when the banner has not loaded, so a late error after a successful load
        // leaves the native banner in place.
        if (!this.nativeBannerAd.isAdLoaded()) {
            this.adView.setVisibility(View.VISIBLE);
            AdRequest request = new AdRequest.Builder().build();
            this.adView.loadAd(request);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Hides the Google fallback so only the native banner shows. Unregistering first detaches
        // the ad from any views a previous load registered it to.
        this.adView.setVisibility(View.GONE);
        this.nativeBannerAd.unregisterView();

        // Inflated with the container as parent but attachToRoot false, so it gets the container's
        // layout params and is added explicitly on the next line.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(this.holder.context).inflate(R.layout.nativebanner, this.container, false);
        this.container.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this.holder.context, this.nativeBannerAd, true);
        // Index 0 puts the AdChoices icon first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(this.nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action,
        // so the banner layout does not shift.
        nativeAdCallToAction.setVisibility(this.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(this.nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(this.nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(this.nativeBannerAd.getSponsoredTranslation());

        // Only the title and the button respond to clicks. The icon is passed separately as the
        // ad's icon view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        this.nativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
