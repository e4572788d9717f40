// Stand-in for the Google Mobile Ads SDK's ad listener wrapper: no ad server here; loads answer no fill.
package adcore;

public class AdListenerWrapper {
    public final adsdk.AdEventListener listener;

    public AdListenerWrapper(adsdk.AdEventListener listener) {
        this.listener = listener;
    }
}
