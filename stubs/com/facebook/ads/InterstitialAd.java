// Stand-in for the Facebook Audience Network SDK's InterstitialAd: no ad server here; loads answer no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public InterstitialAdListener listener;
    public int loadCount;
    public int showCount;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadCount++;
        loaded = false;
        final InterstitialAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(this, AdError.NO_FILL));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        showCount++;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }

    /** Test hook: marks an ad loaded and tells the listener. */
    public void deliverAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }
}
