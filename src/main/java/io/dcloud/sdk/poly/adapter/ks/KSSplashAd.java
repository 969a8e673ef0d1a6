/*
 * Adapts the ad SDK's splash screen format to DCBaseAdLoader; the ad is drawn as a view inside a
 * container the caller supplies, not shown over an activity. load parses the slot id, calls
 * startLoadTime and requests a splash ad, and onSplashScreenAdLoad or onError then reports
 * loadSuccess or loadFail. showIn adds the ad's view on the main thread and passes this object as
 * the interaction listener. The SDK's show, skip, click, error and end events are then forwarded
 * to the registered video callback.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;

public class KSSplashAd extends DCBaseAdLoader implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {
    public KSSplashAd(DCloudAdSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    /**
     * Set by onSplashScreenAdLoad. showIn checks it only for null, while isValid also asks the SDK
     * whether the ad is enabled.
     */
    public KsSplashScreenAd splashScreenAd;

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public void init(String appId, String appKey) {
        KSInit.getInstance().init(getActivity(), appId);
    }


    @Override
    public void biddingSuccess(int winEcpm, int secondEcpm) {
        // The SDK gets the second price; winEcpm 400 with secondEcpm 250 reports 250.
        super.biddingSuccess(winEcpm, secondEcpm);
        if (splashScreenAd != null) {
            splashScreenAd.setBidEcpm(secondEcpm);
        }
    }

    @Override
    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        super.biddingFail(winEcpm, secondEcpm, reason);
        //快手竞败原因：2为竞价失败
        if (splashScreenAd != null) {
            // Only the winning price is passed on; secondEcpm and the reason are not used.
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            adExposureFailedReason.winEcpm = winEcpm;
            splashScreenAd.reportAdExposureFailed(2, adExposureFailedReason);
        }
    }

    @Override
    public void load() {
        String slotId = getSlotId();
        long slotIdFinal = 0;
        try {
            // A null, empty or non-numeric id makes parseLong throw, which leaves 0 and leads to
            // the -9999 failure below. That is how an empty id is rejected in this class.
            slotIdFinal = Long.parseLong(slotId);
        } catch (Exception e) {

        }

        if (slotIdFinal == 0) {
            loadFail(-9999, "");
            return;
        }
        // Called only after the id passes, so the early -9999 return skips it.
        startLoadTime();
        try {
            // No ad count is set for splash. The result arrives through onSplashScreenAdLoad or
            // onError, and a synchronous exception is mapped to -9999.
            KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(slotIdFinal).build(), this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }

    @Override
    public void showIn(ViewGroup container) {
        if (splashScreenAd == null) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
            return;
        }
        if (container != null) {
            // Views may only be added on the main thread. A call from another thread is posted to
            // the main handler and returns before the view is attached.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                addSplashView(container);
            } else {
                MainHandlerUtil.getMainHandler().post(() -> addSplashView(container));
            }
        } else {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
        }
    }

    private void addSplashView(ViewGroup container) {
        // The SDK builds the view with this object as its interaction listener, and the view fills
        // the container in both directions.
        View view = splashScreenAd.getView(container.getContext(), this);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean isValid() {
        return splashScreenAd != null && splashScreenAd.isAdEnable();
    }


    @Override
    public void destroy() {

    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onAdClicked() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onSkippedAd() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onSkip();

        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onAdShowStart() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }

    }

    @Override
    public void onAdShowEnd() {
        if (getVideoAdCallback() != null) {
            // The end of the splash is reported as both video end and close, in that order.
            getVideoAdCallback().onVideoPlayEnd();

        }
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onAdShowError(int code, String msg) {
        if (getVideoAdCallback() != null) {
            // Code 5 with message "x" gives "type:kscode:5;message:x".
            getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + msg);
        }
    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        if (ksSplashScreenAd != null) {
            // No interaction listener is set here; it is supplied later through getView in
            // addSplashView.
            splashScreenAd = ksSplashScreenAd;
            if (isSlotSupportBidding()) {
                setBiddingECPM(splashScreenAd.getECPM());
            }
            loadSuccess();
        } else {
            loadFail(-40003, AdErrorUtil.getErrorMsg(200000));

        }
    }
}
