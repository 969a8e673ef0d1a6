// Stand-in for an outside ad SDK (the "ks" SDK), not the real SDK; written only from how this project calls it.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd extends KsBaseAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public KsSplashScreenAd(KsScene scene) {
        super(scene);
    }

    /** Click -> onAdClicked; first attach to a window -> onAdShowStart, then (posted) onAdShowEnd. */
    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        // A blank View; this stub draws no ad content.
        View view = new View(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                if (listener != null) {
                    listener.onAdShowStart();
                    KsAdSDK.post(listener::onAdShowEnd);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
