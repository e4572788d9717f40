// Stand-in for the Google Mobile Ads SDK's interstitial ad: no ad server here; loads answer no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public AdListener listener;
    public int loadCount;
    public int showCount;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loadCount++;
        loaded = false;
        // The listener is read when the post runs: the app attaches it after calling loadAd.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            showCount++;
            if (listener != null) {
                listener.onAdOpened();
            }
        }
    }

    /** Test hook: marks an ad loaded and tells the listener. */
    public void deliverAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
