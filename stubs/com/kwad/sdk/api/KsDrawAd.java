// Stand-in for an outside ad SDK (the "ks" SDK), not the real SDK; written only from how this project calls it.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd extends KsBaseAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public AdInteractionListener listener;

    public KsDrawAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** A new view each call: click -> onAdClicked; first attach -> onAdShow, onVideoPlayStart, then (posted) onVideoPlayEnd. */
    public View getDrawView(Context context) {
        return adView(context, v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
            KsAdSDK.post(() -> {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
            });
        });
    }
}
