// Stand-in for the Google Mobile Ads SDK's native ad options wrapper: no ad server here; loads answer no fill.
package adcore;

public class NativeAdOptionsWrapper {
    public final nativeads.NativeAdSettings settings;

    public NativeAdOptionsWrapper(nativeads.NativeAdSettings settings) {
        this.settings = settings;
    }
}
