/*
 * Loads full-screen interstitials from two networks into separate fields and reloads each after it
 * is dismissed, so a later show call can find a ready ad. Both fields start null, so
 * showInterstitial has nothing to show until a load method has run and its ad has finished
 * loading. When both ads are ready, the Google ad takes priority.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.jaltenor.appmaster.collection.fake_call.R;

/**
 * Keeps up to two interstitials, one from Google Mobile Ads and one from the Facebook SDK.
 * showInterstitial uses whichever has loaded.
 */
public class InterstitialAdManager {
    /**
     * Facebook interstitial; null until loadFacebookInterstitial runs.
     */
    public InterstitialAd interstitialAd;
    /**
     * Google interstitial; each loadAdMobInterstitial call replaces it.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    public Context context;
    /**
     * Facebook placement used for every Facebook interstitial this manager creates.
     */
    public String placementId;

    public InterstitialAdManager(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }


    /**
     * Each call creates a new Google ad and replaces the previous one. Loading starts before
     * the listener is attached.
     */
    public void loadAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
        adMobInterstitial.setAdUnitId(context.getString(R.string.Google_Intertitial));
        AdRequest request = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(request);

        adMobInterstitial.setAdListener(new AdListener() {
            // Reloads the interstitial once it has been closed.
            @Override
            public void onAdClosed() {
                // A fresh request is built so the next show finds a loaded ad. The field is read
                // when the ad closes, so the reload targets whichever ad the field holds at that
                // moment.
                AdRequest request = new AdRequest.Builder().build();
                adMobInterstitial.loadAd(request);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailedToLoad(int err) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    public void loadFacebookInterstitial() {
        // Replaces any earlier Facebook ad. The dismiss handler below reads this field, not a
        // captured local.
        interstitialAd = new InterstitialAd(context, placementId);

        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads only if the ad is not already loaded, which avoids a duplicate load
                // request.
                if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener is attached before loadAd, so every callback of this load reaches it.
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd();
    }

    public void showInterstitial() {
        // Google is tried first. If neither ad is loaded, for example both fields still null
        // before any load, the call does nothing.
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
