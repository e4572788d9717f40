// Stand-in for the Google Mobile Ads SDK's ad request: no ad server here; loads answer no fill.
package adsdk;

import android.os.Bundle;

public class LoadRequest {
    public final Bundle params = new Bundle();

    public static class Builder {
        public LoadRequest build() {
            return new LoadRequest();
        }
    }
}
