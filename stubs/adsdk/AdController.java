// Stand-in for the Google Mobile Ads SDK's interstitial controller: no ad server here; loads answer no fill.
package adsdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AdController {
    public AdEventListener listener;
    public int loadCount;
    public int showCount;
    private boolean loaded;

    public void load(Bundle params) {
        loadCount++;
        loaded = false;
        // The listener is read when the post runs: the app attaches it after calling load.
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
