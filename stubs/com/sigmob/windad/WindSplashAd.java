// Stand-in for an outside ad SDK (the "sgm" SDK, com.sigmob.windad); a plain stand-in, not the real SDK.
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class WindSplashAd {
    public final String placementId;
    private final WindSplashAdListener listener;
    private volatile boolean ready;
    private volatile boolean destroyed;

    public WindSplashAd(String placementId, WindSplashAdListener listener) {
        this.placementId = placementId;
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
                listener.onSplashAdLoadFail(failure.code, failure.message);
            } else {
                ready = true;
                listener.onSplashAdLoadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    // Adds a plain view (a click on it reports the click), reports the show, and later the close.
    public void show(ViewGroup container) {
        if (!isReady() || container == null) {
            listener.onSplashAdShowError(1, "ad not ready");
            return;
        }
        View view = new View(container.getContext());
        view.setOnClickListener(v -> listener.onSplashAdClick());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashAdShow();
        new Handler(Looper.getMainLooper()).post(listener::onSplashAdClose);
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
