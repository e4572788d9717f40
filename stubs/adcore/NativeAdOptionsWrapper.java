// Stand-in for the Google Mobile Ads SDK's native ad options wrapper: no ad server here; loads answer no fill.
package adcore;

public class NativeAdOptionsWrapper {
    public final com.google.android.gms.ads.formats.NativeAdOptions options;

    public NativeAdOptionsWrapper(com.google.android.gms.ads.formats.NativeAdOptions options) {
        this.options = options;
    }
}
