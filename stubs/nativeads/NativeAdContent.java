// Stand-in for the Google Mobile Ads SDK's unified native ad: no ad server here; loads answer no fill.
package nativeads;

import adsdk.VideoPlayback;

public abstract class NativeAdContent {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public abstract VideoPlayback getVideoPlayback();

    public abstract void destroy();

    public interface OnLoadedListener {
        void onLoaded(NativeAdContent ad);
    }
}
