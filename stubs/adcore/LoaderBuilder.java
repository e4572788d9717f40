// Stand-in for the Google Mobile Ads SDK's ad loader builder: no ad server here; loads answer no fill.
package adcore;

import android.content.Context;
import android.os.RemoteException;

public class LoaderBuilder {
    public final Context context;
    public final String adUnitId;
    public NativeAdListenerWrapper nativeAdListener;
    public NativeAdOptionsWrapper options;
    public AdListenerWrapper adListener;

    public LoaderBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsWrapper options) throws RemoteException {
        this.options = options;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        this.adListener = listener;
    }

    /**
     * Returns this same builder, so no ad loader is made. In the SDK, building yields a separate
     * loader that requests ads.
     */
    public LoaderBuilder build() throws RemoteException {
        return this;
    }
}
