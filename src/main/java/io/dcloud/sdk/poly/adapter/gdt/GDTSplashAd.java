/*
 * Adapts the GDT splash ad to the DCloud loader contract. load only fetches the ad; onADLoaded
 * then records the bidding ECPM and signals loadSuccess. showIn later draws the ad into a
 * container on the main thread. onNoAD handles both load and show failures, told apart by ad
 * status. Exposure, click and dismissal go to the video callback.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;

public class GDTSplashAd extends DCBaseAdLoader implements SplashADListener {
    public SplashAD splashAd;

    public GDTSplashAd(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        super.biddingFail(winEcpm, secondEcpm, reason);
        if (splashAd != null) {
            // Reason 1 is sent as 2, reason 2 as 1, and any other value as 10001.
            int biddingFailReason = 10001;
            switch (reason) {
                case 1:
                    biddingFailReason = 2;
                    break;
                case 2:
                    biddingFailReason = 1;
                    break;

            }
            splashAd.sendLossNotification(winEcpm, biddingFailReason, "");
        }
    }

    @Override
    public void biddingSuccess(int winEcpm, int secondEcpm) {
        super.biddingSuccess(winEcpm, secondEcpm);
        if (splashAd != null) {
            splashAd.sendWinNotification(winEcpm);
        }
    }

    @Override
    public String getType() {
        return "gdt";
    }

    @Override
    public void init(String appId, String appKey) {
        GDTInit.getInstance().init(getActivity(), appId);
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isValid() {
        return splashAd != null && splashAd.isValid();
    }

    @Override
    public void load() {
        splashAd = new SplashAD(getActivity(), getSlotId(), this);
        // Fetching without a container defers display until showIn supplies one.
        splashAd.fetchAdOnly();
    }

    @Override
    public void onADDismissed() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // 加载错误和展示错误都回调这个类
        if (getAdStatus() != 0 && getAdStatus() != 1) {
            // Any status other than 0 or 1 counts as a load failure. Statuses 0 and 1 pass the
            // SDK's own code and message to the show-error callback.
            loadFail(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onADLoaded(long expireTime) {
        // For bidding slots the ECPM is stored before loadSuccess. The expiry time passed in is
        // not used.
        if (splashAd != null && isSlotSupportBidding()) {

            setBiddingECPM(splashAd.getECPM());
        }
        loadSuccess();

    }

    private void showSplashAd(ViewGroup adContainer) {
        splashAd.showAd(adContainer);
    }

    @Override
    public void showIn(ViewGroup adContainer) {
        // A null ad gives -5008 and a null container gives -5014. Both return silently when no
        // callback is set.
        if (splashAd != null) {
            if (adContainer != null) {
                // Android views may only be changed on the main thread. From any other thread the
                // display is posted to the main handler, so showIn returns before the ad appears.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    splashAd.showAd(adContainer);
                } else {
                    MainHandlerUtil.getMainHandler().post(() -> showSplashAd(adContainer));
                }

            } else {
                if (getVideoAdCallback() == null) {
                    return;
                }

                getVideoAdCallback().onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
        } else {
            // 没有有效广告
            if (getVideoAdCallback() == null) {
                return;
            }
            getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
        }
    }
}
