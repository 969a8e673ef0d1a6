// Stand-in for an outside ad SDK (the "gdt" SDK), not the real SDK; written only from how this project calls it.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        /**
         * The builder setters ignore their arguments, and build gives a blank option, unlike the
         * GDT SDK, whose builder records them.
         */
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setEnableUserControl(boolean enable) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
