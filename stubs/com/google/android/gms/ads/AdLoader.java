// Stand-in for the Google Mobile Ads SDK's native ad loader: no ad server here; loads answer no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcore.AdListenerWrapper;
import adcore.LoaderBuilder;

public class AdLoader {
    private final LoaderBuilder builder;

    public AdLoader(Context context, LoaderBuilder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        final AdListenerWrapper wrapper = builder.adListener;
        if (wrapper != null) {
            new Handler(Looper.getMainLooper()).post(() -> wrapper.listener.onAdFailedToLoad(3));
        }
    }
}
