/*
 * Adapts the ad SDK's full-screen video format to the DCBaseAdLoader lifecycle. load checks the
 * slot id and asks for one ad, using this object as the load listener. The SDK then calls
 * onFullScreenVideoAdLoad or onError, which keep the ad and report loadSuccess or loadFail. The
 * kept fullScreenVideoAd is the only state, and bidding, isValid and show all read it. Once the ad
 * is shown, the SDK's playback events go to whatever video callback is registered, and each event
 * is skipped when none is set.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import java.util.List;

public class KSFullScreenAd extends DCBaseAdLoader implements KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public KSFullScreenAd(DCloudAdSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    /**
     * Set only by onFullScreenVideoAdLoad. It stays null after a failed load, which makes isValid
     * false and turns the bidding hooks into no-ops.
     */
    public KsFullScreenVideoAd fullScreenVideoAd;


    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public void init(String appId, String appKey) {
        KSInit.getInstance().init(getActivity(), appId);
    }


    /**
     * After a won auction the SDK gets the second price, not the winning one; winEcpm 500 with
     * secondEcpm 300 reports 300.
     */
    @Override
    public void biddingSuccess(int winEcpm, int secondEcpm) {
        super.biddingSuccess(winEcpm, secondEcpm);
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.setBidEcpm(secondEcpm);
        }
    }

    @Override
    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        super.biddingFail(winEcpm, secondEcpm, reason);
        //快手竞败原因：2为竞价失败
        if (fullScreenVideoAd != null) {
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            // Only the winning price is passed on; secondEcpm and the caller's reason are not sent
            // to the SDK.
            adExposureFailedReason.winEcpm = winEcpm;
            fullScreenVideoAd.reportAdExposureFailed(2, adExposureFailedReason);
        }
    }

    @Override
    public void load() {
        String slotId = getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            loadFail(-9999, "");
            return;
        }
        // A parse failure is swallowed and leaves this at 0, so "abc", "0" and "-5" all end in the
        // same -9999 failure as an empty id.
        long slotIdFinal = 0;
        try {
            slotIdFinal = Long.parseLong(slotId);
        } catch (Exception e) {

        }
        if (slotIdFinal <= 0) {
            loadFail(-9999, "");
            return;
        }
        // The request is asynchronous and its outcome arrives through onFullScreenVideoAdLoad or
        // onError. Only an exception thrown while starting the request is mapped to -9999 here.
        try {
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(new KsScene.Builder(slotIdFinal).adNum(1).build(), this);
        } catch (Exception e) {
            loadFail(-9999, "");
            return;
        }
    }

    @Override
    public void show(Activity activity) {
        if (isValid()) {
            // Orientation 1 plays in portrait; any other value, including 0, asks for landscape.
            fullScreenVideoAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(getSlot().getOrientation() != 1).build());
        } else {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    @Override
    public boolean isValid() {
        return fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable();
    }


    @Override
    public void destroy() {

    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
        if (list != null && list.size() > 0) {
            // Only the first ad is kept, in line with adNum(1) in load. The interaction listener
            // is attached before loadSuccess so that playback events reach this object.
            fullScreenVideoAd = list.get(0);
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
            if (isSlotSupportBidding()) {
                // The SDK's eCPM is recorded for the auction only on bidding slots.
                setBiddingECPM(fullScreenVideoAd.getECPM());
            }
            loadSuccess();
        } else {
            loadFail(-40003, AdErrorUtil.getErrorMsg(200000));
        }
    }

    @Override
    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

    }

    @Override
    public void onAdClicked() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onPageDismiss() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        if (getVideoAdCallback() != null) {
            // The type and the code run together with no separator, so code 3 with extra 7 gives
            // "type:kscode:3;message:7".
            getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + extra);
        }
    }

    @Override
    public void onVideoPlayStart() {
        // For this format, the start of playback counts as the show event.
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onSkip();
        }
    }

    public void onRequestResult(int adNumber) {

    }
}
