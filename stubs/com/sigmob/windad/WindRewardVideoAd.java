// Stand-in for an outside ad SDK (the "sgm" SDK, com.sigmob.windad); a plain stand-in, not the real SDK.
package com.sigmob.windad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class WindRewardVideoAd extends WindBaseAd {
    public final WindRewardAdRequest request;
    private final WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request, WindRewardVideoAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    protected void onLoadSuccess() {
        listener.onRewardAdLoadSuccess();
    }

    @Override
    protected void onLoadError(int code, String message) {
        listener.onRewardAdLoadError(code, message);
    }

    // Reports the show now, then play start, reward, play end and close later on the main looper.
    public void show(Activity activity) {
        if (!isReady() || activity == null) {
            listener.onRewardAdShowError(1, "ad not ready");
            return;
        }
        listener.onRewardAdShow();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardAdPlayStart();
            listener.onRewardAdRewarded();
            listener.onRewardAdPlayEnd();
            listener.onRewardAdClose();
        });
    }
}
