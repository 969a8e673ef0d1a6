// Stand-in for an outside ad SDK (the "sgm" SDK, com.sigmob.windad); a plain stand-in, not the real SDK.
package com.sigmob.windad;

import java.util.Map;

public class WindRewardAdRequest {
    public final String placementId;
    public final String userId;
    public final Map<String, String> options;

    public WindRewardAdRequest(String placementId, String userId, Map<String, String> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }
}
