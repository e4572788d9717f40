// Stand-in for the Google Mobile Ads SDK's ad listener wrapper: no ad server here; loads answer no fill.
package adcore;

public class AdListenerWrapper {
    public final com.google.android.gms.ads.AdListener listener;

    public AdListenerWrapper(com.google.android.gms.ads.AdListener listener) {
        this.listener = listener;
    }
}
