// Stand-in for an outside ad SDK (the "sgm" SDK, com.sigmob.windad); a plain stand-in, not the real SDK.
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class WindSplashAd extends WindBaseAd {
    public final String placementId;
    private final WindSplashAdListener listener;

    public WindSplashAd(String placementId, WindSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    protected void onLoadSuccess() {
        listener.onSplashAdLoadSuccess();
    }

    @Override
    protected void onLoadError(int code, String message) {
        listener.onSplashAdLoadFail(code, message);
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
}
