package app.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the Google native ad loader. When no Google ad loads either, the container that the
 * Facebook error showed is hidden again. The manager and wrapper are accepted but not used.
 */
public class GoogleNativeAdEventListener extends AdListener {
    public final LinearLayout adContainer;

    public GoogleNativeAdEventListener(NativeAdManager manager, LinearLayout adContainer, RelativeLayout adWrapper) {
        this.adContainer = adContainer;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.adContainer.setVisibility(View.GONE);
    }
}
