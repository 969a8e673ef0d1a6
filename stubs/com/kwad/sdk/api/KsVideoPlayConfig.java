// Stand-in for an outside ad SDK (the "ks" SDK), not the real SDK; written only from how this project calls it.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public final boolean showLandscape;
    public final boolean videoSoundEnable;

    KsVideoPlayConfig(Builder b) {
        showLandscape = b.showLandscape;
        videoSoundEnable = b.videoSoundEnable;
    }

    public static class Builder {
        private boolean showLandscape;
        private boolean videoSoundEnable = true;

        public Builder showLandscape(boolean showLandscape) {
            this.showLandscape = showLandscape;
            return this;
        }

        public Builder videoSoundEnable(boolean videoSoundEnable) {
            this.videoSoundEnable = videoSoundEnable;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
