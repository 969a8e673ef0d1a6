// Stand-in for an outside ad SDK (the "sgm" SDK, com.sigmob.windad); a plain stand-in, not the real SDK.
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;

/** Load and readiness shared by the stand-in ads. */
public abstract class WindBaseAd {
    private volatile boolean ready;
    private volatile boolean destroyed;

    protected abstract void onLoadSuccess();

    protected abstract void onLoadError(int code, String message);

    // Answers later on the main looper: a fill, or the failure set by WindAds.failNextLoad.
    public void loadAd() {
        final WindAds.LoadFailure failure = WindAds.takeLoadFailure();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (failure != null) {
                onLoadError(failure.code, failure.message);
            } else {
                ready = true;
                onLoadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
