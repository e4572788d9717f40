// Stand-in for the Google Mobile Ads SDK's native ad listener wrapper: no ad server here; loads answer no fill.
package adcore;

public class NativeAdListenerWrapper {
    public final nativeads.NativeAdContent.OnLoadedListener listener;

    public NativeAdListenerWrapper(nativeads.NativeAdContent.OnLoadedListener listener) {
        this.listener = listener;
    }
}
