/*
 * Wraps the ad SDK's interstitial format in the DCBaseAdLoader lifecycle. load checks and parses
 * the slot id and asks for one ad, and onInterstitialAdLoad or onError then reports loadSuccess or
 * loadFail. The kept interstitialAd drives bidding, isValid and show. show needs a non-null
 * activity and a loaded ad, and the SDK's later interaction events go to the registered video
 * callback. Show and close are reported from onAdShow and onAdClosed, so onVideoPlayStart and
 * onPageDismiss forward nothing.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import java.util.List;

public class KSInterstitialAd extends DCBaseAdLoader implements KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {
    public KSInterstitialAd(DCloudAdSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    /**
     * Null until a load succeeds, and never cleared in this class.
     */
    public KsInterstitialAd interstitialAd;

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public void init(String appId, String appKey) {
        KSInit.getInstance().init(getActivity(), appId);
    }


    /**
     * Only the second price reaches the SDK; winEcpm 800 with secondEcpm 600 reports 600.
     */
    @Override
    public void biddingSuccess(int winEcpm, int secondEcpm) {
        super.biddingSuccess(winEcpm, secondEcpm);
        if (interstitialAd != null) {
            interstitialAd.setBidEcpm(secondEcpm);
        }
    }

    @Override
    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        super.biddingFail(winEcpm, secondEcpm, reason);
        //快手竞败原因：2为竞价失败
        if (interstitialAd != null) {
            // Only the winning price is passed on; secondEcpm and the caller's reason are dropped.
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            adExposureFailedReason.winEcpm = winEcpm;
            interstitialAd.reportAdExposureFailed(2, adExposureFailedReason);
        }
    }

    @Override
    public void load() {
        String slotId = getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            loadFail(-9999, "");
            return;
        }
        // A parse failure is swallowed and the value stays 0, so "abc", "0" and "-1" all fail with
        // -9999, just like an empty id.
        long slotIdFinal = 0;
        try {
            slotIdFinal = Long.parseLong(slotId);
        } catch (Exception e) {

        }
        if (slotIdFinal <= 0) {
            loadFail(-9999, "");
            return;
        }
        try {
            // Results come back asynchronously through onInterstitialAdLoad or onError. Only an
            // exception thrown while starting the request becomes -9999 here.
            KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(slotIdFinal).adNum(1).build(), this);
        } catch (Exception e) {
            loadFail(-9999, "");
            return;
        }

    }

    @Override
    public void show(Activity activity) {
        // A missing activity is reported as -5014 before validity is checked, so it takes priority
        // over the -5008 not-loaded error.
        if (activity == null) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        if (isValid()) {
            // Sound follows the slot setting. Orientation 1 means portrait, and any other value
            // asks for landscape.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(getSlot().isVideoSoundEnable()).showLandscape(getSlot().getOrientation() != 1).build();
            interstitialAd.showInterstitialAd(activity, config);
        } else {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    @Override
    public boolean isValid() {
        // Only checks that an ad was loaded; it does not ask the SDK whether the ad is still
        // enabled.
        return interstitialAd != null;
    }


    @Override
    public void destroy() {

    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        if (list != null && list.size() > 0) {
            // The first entry is kept, in line with adNum(1). The listener is attached before
            // loadSuccess so that events after show arrive here.
            interstitialAd = list.get(0);
            interstitialAd.setAdInteractionListener(this);
            if (isSlotSupportBidding()) {
                // The SDK's price is recorded only for bidding slots.
                setBiddingECPM(interstitialAd.getECPM());
            }
            loadSuccess();
        } else {
            loadFail(-40003, AdErrorUtil.getErrorMsg(200000));
        }
    }

    @Override
    public void onAdClicked() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onAdShow() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onAdClosed() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onPageDismiss() {

    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        if (getVideoAdCallback() != null) {
            // Code 3 with extra 7 becomes "type:kscode:3;message:7".
            getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + extra);
        }
    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayEnd() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    @Override
    public void onSkippedAd() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onSkip();
        }
    }

    @Override
    public void onRequestResult(int adNumber) {

    }


}
