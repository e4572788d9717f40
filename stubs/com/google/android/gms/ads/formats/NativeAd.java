// Stand-in for the Google Mobile Ads SDK's native ad assets: no ad server here; loads answer no fill.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
