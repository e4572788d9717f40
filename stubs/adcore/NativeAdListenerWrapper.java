// Stand-in for the Google Mobile Ads SDK's native ad listener wrapper: no ad server here; loads answer no fill.
package adcore;

public class NativeAdListenerWrapper {
    public final com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
