// Stand-in for an outside ad SDK (the "sgm" SDK, com.sigmob.windad); a plain stand-in, not the real SDK.
package com.sigmob.windad;

public interface WindSplashAdListener {
    void onSplashAdLoadSuccess();

    void onSplashAdLoadFail(int code, String message);

    void onSplashAdShow();

    void onSplashAdShowError(int code, String message);

    void onSplashAdClick();

    void onSplashAdSkip();

    void onSplashAdClose();
}
