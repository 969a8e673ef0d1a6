// Stand-in for the app runtime that hosts the ad feature modules; a plain stand-in, not the real host.
package io.dcloud.feature.ad;

import org.json.JSONObject;

public abstract class IRewardModule implements IADBaseModule {
    public String AD_TAG;
    public int adStatus = -1;
    public long loadTotalTime;

    public abstract void loadReward(String adpid, String dcloudAdId, JSONObject declaration, IADBaseModule.RewardResultListener listener);

    public abstract void showReward();

    public abstract void destroyReward();

    public abstract JSONObject getResult();
}
