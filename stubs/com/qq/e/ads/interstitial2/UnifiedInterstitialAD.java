// Stand-in for an outside ad SDK (the "gdt" SDK), not the real SDK; written only from how this project calls it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.BiddingRecord;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD extends BiddingRecord {
    public final String posId;
    /** Name of the last load / show method used: "loadAD" or "loadFullScreenAD", "show" or "showFullScreenAD" (null = none). */
    public volatile String loadMethod;
    public volatile String showMethod;
    private final UnifiedInterstitialADListener listener;
    private volatile UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Empty here, whereas the real SDK applies the video option to the ad's playback.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void loadAD() {
        load("loadAD");
    }

    public void loadFullScreenAD() {
        load("loadFullScreenAD");
    }

    public void show() {
        present("show");
    }

    public void showFullScreenAD(Activity activity) {
        present("showFullScreenAD");
    }

    public void destroy() {
        valid = false;
    }

    private void load(String method) {
        loadMethod = method;
        final AdError error = GDTAdSdk.takeLoadError();
        GDTAdSdk.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            valid = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    private void present(String method) {
        showMethod = method;
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
        // The close is reported at once here, while the real SDK reports onADClosed only when the
        // user closes the ad.
        listener.onADClosed();
    }
}
