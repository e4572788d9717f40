// Stand-in for the Google Mobile Ads SDK's interstitial ad: no ad server here; loads answer no fill.
package adsdk;

import android.content.Context;

public class FullScreenAd {
    public final AdController controller = new AdController();

    public FullScreenAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setListener(AdEventListener listener) {
        controller.listener = listener;
    }
}
