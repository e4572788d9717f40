// Stand-in for the Facebook Audience Network SDK's NativeBannerAd: no ad server here; loads answer no fill.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, AdIconView icon, List<View> clickableViews) {
        registeredView = view;
    }
}
