// Stand-in for the Google Mobile Ads SDK's AdView: no ad server here; loads answer no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad; with no server nothing arrives, and there is no listener to tell. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
