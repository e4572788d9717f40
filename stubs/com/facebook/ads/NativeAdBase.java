// Stand-in for the Facebook Audience Network SDK's NativeAdBase: no ad server here; loads answer no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class NativeAdBase implements Ad {
    /** Test hook: the ad most recently created, so a test can hand it an ad. */
    public static NativeAdBase lastCreated;
    public NativeAdListener listener;
    public View registeredView;
    private boolean loaded;
    private String advertiserName;
    protected String bodyText;
    private String socialContext;
    private String callToAction;
    private String sponsoredLabel;

    public NativeAdBase(Context context, String placementId) {
        lastCreated = this;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public String getSponsoredTranslation() {
        return sponsoredLabel;
    }

    public boolean hasCallToAction() {
        return callToAction != null && !callToAction.isEmpty();
    }

    public void unregisterView() {
        registeredView = null;
    }

    /** Test hook: hands this ad a loaded ad and tells the listener synchronously. */
    public void deliverAd(String advertiserName, String bodyText, String socialContext, String callToAction, String sponsoredLabel) {
        this.advertiserName = advertiserName;
        this.bodyText = bodyText;
        this.socialContext = socialContext;
        this.callToAction = callToAction;
        this.sponsoredLabel = sponsoredLabel;
        this.loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }
}
