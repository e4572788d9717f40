// Stand-in for the Google Mobile Ads SDK's native ad data: no ad server here; loads answer no fill.
package adcore;

import android.graphics.drawable.Drawable;

import adsdk.VideoPlayback;
import nativeads.NativeAdContent;

/** Built directly by tests to hand the app an ad. */
public class NativeAdData extends NativeAdContent {
    public final Image icon;
    public boolean destroyed;
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String price;
    private final String store;
    private final Double starRating;
    private final String advertiser;
    private final VideoPlayback videoPlayback = new VideoPlayback();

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
    public VideoPlayback getVideoPlayback() {
        return videoPlayback;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    public static class Image {
        public final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
