// Stand-in for an outside ad SDK (the "ks" SDK), not the real SDK; written only from how this project calls it.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends KsBaseAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public AdInteractionListener listener;

    public KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is shown and both arguments are ignored, while the real SDK displays the ad and
     * reports these events as they occur.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        KsAdSDK.post(() -> {
            AdInteractionListener l = listener;
            if (l != null) {
                l.onAdShow();
                l.onVideoPlayStart();
                l.onVideoPlayEnd();
                l.onAdClosed();
                l.onPageDismiss();
            }
        });
    }
}
