// Stand-in for the Google Mobile Ads SDK's native ad options: no ad server here; loads answer no fill.
package nativeads;

import adsdk.VideoSettings;

public class NativeAdSettings {
    public final VideoSettings videoSettings;

    private NativeAdSettings(VideoSettings videoSettings) {
        this.videoSettings = videoSettings;
    }

    public static class Builder {
        private VideoSettings videoSettings;

        public Builder setVideoSettings(VideoSettings videoSettings) {
            this.videoSettings = videoSettings;
            return this;
        }

        public NativeAdSettings build() {
            return new NativeAdSettings(videoSettings);
        }
    }
}
