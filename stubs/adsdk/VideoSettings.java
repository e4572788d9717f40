// Stand-in for the Google Mobile Ads SDK's video options: no ad server here; loads answer no fill.
package adsdk;

public class VideoSettings {
    public final boolean startMuted;

    public VideoSettings(Builder builder, Object unused) {
        this.startMuted = builder.startMuted;
    }

    public static class Builder {
        public boolean startMuted = true;
    }
}
