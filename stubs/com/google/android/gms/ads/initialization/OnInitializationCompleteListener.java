// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener: no ad server here; loads answer no fill.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
