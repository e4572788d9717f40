// Stand-in for the Google Mobile Ads SDK's client registry: no ad server here; loads answer no fill.
package adcore;

import android.content.Context;

public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final ClientFactory clientFactory = new ClientFactory();

    public static class ClientFactory {
        public LoaderBuilder newLoaderBuilder(Context context, String adUnitId, AdapterCreator creator) {
            return new LoaderBuilder(context, adUnitId);
        }
    }
}
