// Stand-in for an outside ad SDK (the "sgm" SDK, com.sigmob.windad); a plain stand-in, not the real SDK.
package com.sigmob.windad;

public interface WindRewardVideoAdListener {
    void onRewardAdLoadSuccess();

    void onRewardAdLoadError(int code, String message);

    void onRewardAdShow();

    void onRewardAdShowError(int code, String message);

    void onRewardAdPlayStart();

    void onRewardAdRewarded();

    void onRewardAdPlayEnd();

    void onRewardAdClick();

    void onRewardAdClose();
}
