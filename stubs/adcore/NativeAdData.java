// Stand-in for the Google Mobile Ads SDK's native ad data: no ad server here; loads answer no fill.
package adcore;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Built directly by tests to hand the app an ad. */
public class NativeAdData extends UnifiedNativeAd {
    private final Image icon;
    public boolean destroyed;
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String price;
    private final String store;
    private final Double starRating;
    private final String advertiser;
    private final VideoController videoController = new VideoController();

    public NativeAdData(String headline, String body, String callToAction, Drawable icon, String price, String store, Double starRating, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image(icon);
        this.price = price;
        this.store = store;
        this.starRating = starRating;
        this.advertiser = advertiser;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public NativeAd.Image getIcon() {
        return icon;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getStore() {
        return store;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }

    @Override
    public Double getStarRating() {
        return starRating;
    }

    @Override
    public VideoController getVideoController() {
        return videoController;
    }

    /**
     * Only sets destroyed for tests to read. The SDK's ad releases its resources here instead.
     */
    @Override
    public void destroy() {
        destroyed = true;
    }

    public static class Image extends NativeAd.Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    }
}
