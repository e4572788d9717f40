/*
 * Shows a native ad inside an activity's layout, trying Facebook first and falling back to Google.
 * loadFacebookNativeAd requests a Facebook native ad; on load it inflates and fills a layout in
 * the given container, and on error it calls loadGoogleNativeAd. That method builds a Google ad
 * loader whose loaded-listener stores the ad in nativeAd and binds it via
 * populateUnifiedNativeAdView. Both load paths do nothing when no network is active. The Google
 * listener objects share this manager's activity and nativeAd fields.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adcore.AdListenerWrapper;
import adcore.AdapterCreator;
import adcore.ClientRegistry;
import adcore.LoaderBuilder;
import adcore.NativeAdListenerWrapper;
import adcore.NativeAdOptionsWrapper;

import androidx.core.util.Preconditions;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.jaltenor.appmaster.collection.fake_call.R;

import util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager {
    /**
     * Used as the context for inflation, ad creation and connectivity checks. The Google listeners
     * also read it through this field.
     */
    public Activity activity;
    /**
     * Current Google native ad; null until one loads. GoogleNativeAdLoadedListener writes it and
     * destroys the previous ad first.
     */
    public UnifiedNativeAd nativeAd;

    public NativeAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * container receives the Facebook ad layout. adContainer and adWrapper are the views toggled
     * between the two networks and passed on to the Google fallback. adUnitId is the Facebook
     * placement.
     */
    public void loadFacebookNativeAd(LinearLayout container, LinearLayout adContainer, RelativeLayout adWrapper, String adUnitId) {
        // Without an active or connecting network, nothing is requested and no view changes.
        if (isNetworkAvailable(activity)) {
            // Final so the anonymous listener can query this ad's load state.
            final NativeAd facebookAd = new NativeAd(activity, adUnitId);
            NativeAdListener adListener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Falls back only if this ad has not loaded. adContainer is made visible
                    // before the Google request starts.
                    if (!facebookAd.isAdLoaded()) {
                        adContainer.setVisibility(View.VISIBLE);
                        loadGoogleNativeAd(adContainer, adWrapper);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Shows the wrapper and hides adContainer, the slot the Google fallback fills,
                    // so only the Facebook layout in container is visible.
                    adWrapper.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.GONE);

                    // attachToRoot is false, so the view takes the container's layout params and
                    // is added explicitly below.
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_native_ad, container, false);
                    container.addView(adView);

                    LinearLayout adChoiceContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(activity, facebookAd, true);
                    adChoiceContainer.addView(adChoicesView, 0);

                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdTitle.setText(facebookAd.getAdvertiserName());
                    nativeAdBody.setText(facebookAd.getAdBodyText());
                    nativeAdSocialContext.setText(facebookAd.getAdSocialContext());
                    // INVISIBLE keeps the button's space when the ad has no call to action.
                    nativeAdCallToAction.setVisibility(facebookAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(facebookAd.getAdCallToAction());
                    sponsoredLabel.setText(facebookAd.getSponsoredTranslation());

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Registers the whole layout with its media and icon views; only the title and
                    // button in clickableViews respond to clicks.
                    facebookAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            };

            // The listener must be set before loadAd so the load result reaches it.
            facebookAd.setAdListener(adListener);
            facebookAd.loadAd();
        }
    }

    // Fallback used when the Facebook native ad fails to load.
    private void loadGoogleNativeAd(final LinearLayout adContainer, final RelativeLayout adWrapper) {
        // Checked again because this runs from a Facebook error callback, which may arrive after
        // the first check.
        if (isNetworkAvailable(activity)) {
            // The Google unit ID comes from resources, unlike the Facebook ID, which the caller
            // passes in.
            String googleAdUnitId = activity.getString(R.string.Gnative_ads);
            Preconditions.checkNotNull(activity, "context cannot be null");
            // The builder comes from the client factory on ClientRegistry.instance. The listeners
            // and options below are attached to it before build.
            LoaderBuilder builder = ClientRegistry.instance.clientFactory.newLoaderBuilder(activity, googleAdUnitId, new AdapterCreator());

            // Receives the loaded ad and binds it into adContainer through this manager.
            GoogleNativeAdLoadedListener loadedListener = new GoogleNativeAdLoadedListener(this, adContainer, adWrapper);
            // Each builder step has its own try block, so a RemoteException in one is logged as a
            // warning and the remaining steps still run.
            try {
                builder.addNativeAdListener(new NativeAdListenerWrapper(loadedListener));
            } catch (RemoteException e) {
                CommonUtils.logWarning("Failed to add google native ad listener", e);
            }

            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            // Video in the ad starts with sound on.
            videoOptionsBuilder.setStartMuted(false);
            VideoOptions videoOptions = videoOptionsBuilder.build();

            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.setVideoOptions(videoOptions);
            NativeAdOptions adOptions = adOptionsBuilder.build();

            try {
                builder.setNativeAdOptions(new NativeAdOptionsWrapper(adOptions));
            } catch (RemoteException e) {
                CommonUtils.logWarning("Failed to specify native ad options", e);
            }

            // A second listener, built with the same manager and views, is attached as the
            // loader's AdListener.
            GoogleNativeAdEventListener adListener = new GoogleNativeAdEventListener(this, adContainer, adWrapper);
            try {
                builder.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                CommonUtils.logWarning("Failed to set AdListener.", e);
            }

            AdLoader adLoader;
            try {
                // Builds the loader from the configured builder; a RemoteException here is logged
                // as an error rather than a warning.
                adLoader = new AdLoader(activity, builder.build());
            } catch (RemoteException e) {
                CommonUtils.logError("Failed to build AdLoader.", e);
                adLoader = null;
            }
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Binds each asset of a Google unified native ad to the matching child of adView, hides any
     * child whose asset is null, then hands the ad to the view. Each registered child is fetched
     * back and cast without a check, so the layout must contain every ID looked up here with the
     * matching widget type.
     */
    public final void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Registering the media view lets the ad view render the main image or video itself.
        adView.setMediaView(mediaView);

        // Registering each child tells the ad view which view holds which asset. The getters below
        // return these same views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing optional asset is made INVISIBLE so the layout keeps its shape.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // A missing icon is GONE, unlike the other assets, so its space collapses.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // getStarRating returns a Double that is null when absent; it is converted to float for
        // the RatingBar.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called last, once every asset view is registered and filled.
        adView.setNativeAd(nativeAd);

        // Video callbacks are installed only for ads with video content; the end callback does
        // nothing.
        VideoController vc = nativeAd.getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                }
            });
        }
    }

    /**
     * Returns true when the active network is connected or still connecting. Returns false when no
     * network is active, for example when getActiveNetworkInfo returns null in airplane mode.
     */
    public final boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
