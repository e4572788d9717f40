// Stand-in for the Google Mobile Ads SDK's video controller: no ad server here; loads answer no fill.
package adsdk;

public class VideoPlayback {
    public Callbacks callbacks;

    public boolean hasVideo() {
        return false;
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class Callbacks {
        public void onVideoEnd() {
        }
    }
}
