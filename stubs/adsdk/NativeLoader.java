// Stand-in for the Google Mobile Ads SDK's native ad loader: no ad server here; loads answer no fill.
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcore.AdListenerWrapper;
import adcore.LoaderBuilder;

public class NativeLoader {
    private final LoaderBuilder builder;

    public NativeLoader(Context context, LoaderBuilder builder) {
        this.builder = builder;
    }

    public void load(LoadRequest request) {
        final AdListenerWrapper wrapper = builder.adListener;
        if (wrapper != null) {
            new Handler(Looper.getMainLooper()).post(() -> wrapper.listener.onAdFailedToLoad(3));
        }
    }
}
