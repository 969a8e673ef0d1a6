// Stand-in for an outside ad SDK (the "ks" SDK), not the real SDK; written only from how this project calls it.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    public final long posId;
    public final int adNum;
    public final int width;
    public final int height;
    public final Map<String, String> rewardCallbackExtraData;

    KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
        width = b.width;
        height = b.height;
        rewardCallbackExtraData = b.rewardCallbackExtraData;
    }

    public static class Builder {
        private final long posId;
        private int adNum;
        private int width;
        private int height;
        private Map<String, String> rewardCallbackExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            this.rewardCallbackExtraData = data;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
