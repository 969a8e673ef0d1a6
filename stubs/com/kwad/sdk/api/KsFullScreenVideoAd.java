// Stand-in for an outside ad SDK (the "ks" SDK), not the real SDK; written only from how this project calls it.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd extends KsBaseAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    public FullScreenVideoAdInteractionListener listener;

    public KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * activity and config are ignored in this stub; nothing is shown, and only the listener calls
     * are made.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        KsAdSDK.post(() -> {
            FullScreenVideoAdInteractionListener l = listener;
            if (l != null) {
                l.onVideoPlayStart();
                l.onVideoPlayEnd();
                l.onPageDismiss();
            }
        });
    }
}
