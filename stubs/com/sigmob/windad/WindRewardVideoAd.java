// Stand-in for an outside ad SDK (the "sgm" SDK, com.sigmob.windad); a plain stand-in, not the real SDK.
package com.sigmob.windad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class WindRewardVideoAd {
    public final WindRewardAdRequest request;
    private final WindRewardVideoAdListener listener;
    private volatile boolean ready;
    private volatile boolean destroyed;

    public WindRewardVideoAd(WindRewardAdRequest request, WindRewardVideoAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    // Answers later on the main looper: a fill, or the failure set by WindAds.failNextLoad.
    public void loadAd() {
        final WindAds.LoadFailure failure = WindAds.takeLoadFailure();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (failure != null) {
                listener.onRewardAdLoadError(failure.code, failure.message);
            } else {
                ready = true;
                listener.onRewardAdLoadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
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

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
