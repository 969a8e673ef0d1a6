/*
 * Adapts the GDT unified interstitial ad to the DCloud loader contract. Ad type 15 uses the SDK's
 * plain load and show calls, and every other type uses the full-screen variants. load builds a new
 * SDK ad and registers this object as both event listener and media listener. The SDK then calls
 * back: a render success records the bidding ECPM and signals loadSuccess, and a no-ad report
 * becomes loadFail. Exposure, click, close, video-end and error events are forwarded to the video
 * callback when one is set.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

public class GDTFullScreenAd extends DCBaseAdLoader implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {
    /**
     * Null until load runs, and each load replaces it with a new instance. The show, bidding,
     * render and destroy paths check it or isValid before using it.
     */
    public UnifiedInterstitialAD interstitialAd;

    public GDTFullScreenAd(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }


    @Override
    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        super.biddingFail(winEcpm, secondEcpm, reason);
        if (interstitialAd != null) {
            // Translates the loader's loss reason into the SDK's code: reason 1 is sent as 2,
            // reason 2 as 1, and any other value stays 10001. For example, biddingFail(300, 250,
            // 2) calls sendLossNotification(300, 1, "").
            int biddingFailReason = 10001;
            switch (reason) {
                case 1:
                    biddingFailReason = 2;
                    break;
                case 2:
                    biddingFailReason = 1;
                    break;

            }
            interstitialAd.sendLossNotification(winEcpm, biddingFailReason, "");
        }
    }

    @Override
    public void biddingSuccess(int winEcpm, int secondEcpm) {
        super.biddingSuccess(winEcpm, secondEcpm);
        if (interstitialAd != null) {
            // Only winEcpm is reported as the winning price; secondEcpm goes to the base
            // class alone.
            interstitialAd.sendWinNotification(winEcpm);
        }
    }

    @Override
    public String getType() {
        return "gdt";
    }

    @Override
    public void init(String appId, String appKey) {
        // The app key is unused here; setup runs once per process through the shared GDTInit.
        GDTInit.getInstance().init(getActivity(), appId);
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        return interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    public void load() {
        interstitialAd = new UnifiedInterstitialAD(getActivity(), getSlotId(), this);
        VideoOption.Builder option = new VideoOption.Builder().setAutoPlayMuted(false).setDetailPageMuted(true);
        interstitialAd.setVideoOption(option.build());
        // Registered before loading so video events such as onVideoComplete and onVideoError reach
        // this object.
        interstitialAd.setMediaListener(this);
        // show branches on the same ad type, so a loaded ad is always displayed with the call that
        // matches how it was loaded.
        if (getAdType() == 15) {
            interstitialAd.loadAD();
        } else {
            interstitialAd.loadFullScreenAD();
        }

    }

    @Override
    public void onADReceive() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError error) {
        loadFail(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onADClicked() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long videoDuration) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }

    }

    @Override
    public void onVideoError(AdError adError) {
        if (getVideoAdCallback() != null) {
            // Playback errors become show error -5100 with the SDK details in the text. For
            // example, code 4011 and message "x" give "type:gdtcode:4011;message:x".
            getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + adError.getErrorCode() + ";message:" + adError.getErrorMsg());
        }
    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }

    @Override
    public void onRenderSuccess() {
        // The load counts as complete on render, not on receive or caching. For bidding slots the
        // ECPM is stored before loadSuccess, so the price is set when success is signalled.
        if (interstitialAd != null && isSlotSupportBidding()) {

            setBiddingECPM(interstitialAd.getECPM());
        }
        loadSuccess();

    }

    @Override
    public void onRenderFail() {
        // A render failure goes to the show-error callback with the generic -5100 message rather
        // than through loadFail.
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShowError(-5100, AdErrorUtil.getErrorMsg(-5100));
        }

    }

    @Override
    public void show(Activity activity) {
        // Checks run in order: a null activity gives -5014, then an unloaded or invalid ad gives
        // -5008. With no callback set, either case returns silently.
        if (activity != null) {
            if (isValid()) {
                if (getAdType() == 15) {
                    interstitialAd.show();
                } else {
                    interstitialAd.showFullScreenAD(activity);
                }
            } else {
                if (getVideoAdCallback() == null) {
                    return;
                }
                getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        } else {
            if (getVideoAdCallback() == null) {
                return;
            }

            getVideoAdCallback().onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
        }
    }
}
