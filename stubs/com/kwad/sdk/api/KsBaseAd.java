// Stand-in for an outside ad SDK (the "ks" SDK), not the real SDK; written only from how this project calls it.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

/** Bidding state shared by the stand-in ad objects; -1 / null mean "never reported". */
public abstract class KsBaseAd {
    public final KsScene scene;
    public int ecpm = KsAdSDK.ecpm;
    public int bidEcpm = -1;
    public int exposureFailedCode = -1;
    public AdExposureFailedReason exposureFailedReason;
    /** Set once the ad has been shown; isAdEnable() is false from then on. */
    public boolean shown;

    protected KsBaseAd(KsScene scene) {
        this.scene = scene;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public void reportAdExposureFailed(int code, AdExposureFailedReason reason) {
        exposureFailedCode = code;
        exposureFailedReason = reason;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    /** A new plain view of this ad: a click runs onClick; its first attach to a window marks the ad shown and runs onShow. */
    protected View adView(Context context, View.OnClickListener onClick, final Runnable onShow) {
        View view = new View(context);
        view.setOnClickListener(onClick);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean reported;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (reported) {
                    return;
                }
                reported = true;
                shown = true;
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
