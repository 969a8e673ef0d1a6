// Stand-in for an outside ad SDK (the "sgm" SDK, com.sigmob.windad); a plain stand-in, not the real SDK.
package com.sigmob.windad;

public class WindAdOptions {
    public final String appId;
    public final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
