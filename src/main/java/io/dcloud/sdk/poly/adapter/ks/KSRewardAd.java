/*
 * Adapts the ad SDK's rewarded video to the DCBaseAdLoader lifecycle, adding reward data to the
 * request and a reward event on completion. load parses the slot id, attaches the slot's user id
 * and extra string as reward callback data, and asks for one ad. onRewardVideoAdLoad or onError
 * then reports loadSuccess or loadFail. The kept rewardVideoAd is read by bidding, isValid and
 * show. Playback events go to the registered video callback, and onRewardVerify sends onReward
 * only when that callback is a reward listener.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KSRewardAd extends DCBaseAdLoader implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    public KSRewardAd(DCloudAdSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    /**
     * Set by onRewardVideoAdLoad; it is null before that and after a failed load.
     */
    public KsRewardVideoAd rewardVideoAd;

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
        super.biddingSuccess(winEcpm, secondEcpm);
        // The SDK receives the second price; winEcpm 1000 with secondEcpm 700 gives 700.
        if (rewardVideoAd != null) {
            rewardVideoAd.setBidEcpm(secondEcpm);
        }
    }

    @Override
    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        super.biddingFail(winEcpm, secondEcpm, reason);
        //快手竞败原因：2为竞价失败
        if (rewardVideoAd != null) {
            // Only winEcpm goes to the SDK; the secondEcpm and reason arguments are not passed on.
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            adExposureFailedReason.winEcpm = winEcpm;
            rewardVideoAd.reportAdExposureFailed(2, adExposureFailedReason);

        }
    }

    @Override
    public void load() {
        String slotId = getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            loadFail(-9999, "");
            return;
        }
        // Stays 0 when parsing throws, so non-numeric, zero and negative ids all end in -9999.
        long slotIdFinal = 0;
        try {
            slotIdFinal = Long.parseLong(slotId);
        } catch (Exception e) {

        }
        if (slotIdFinal <= 0) {
            loadFail(-9999, "");
            return;
        }
        KsScene.Builder sceneBuilder = new KsScene.Builder(slotIdFinal).adNum(1);
        // Each key is added only when its slot value is non-empty. A slot with just a user id
        // sends only thirdUserId, and a slot with neither gives the builder no map at all.
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(getSlot().getUserId())) {
            hashMap.put("thirdUserId", getSlot().getUserId());
        }

        if (!TextUtils.isEmpty(getSlot().getExtra())) {
            hashMap.put("extraData", getSlot().getExtra());
        }
        if (hashMap.size() > 0) {
            sceneBuilder.rewardCallbackExtraData(hashMap);
        }
        try {
            // The result arrives asynchronously through onRewardVideoAdLoad or onError. An
            // exception while starting the request is reported here as -9999.
            KsAdSDK.getLoadManager().loadRewardVideoAd(sceneBuilder.build(), this);
        } catch (Exception e) {
            loadFail(-9999, "");
            return;
        }

    }

    @Override
    public void show(Activity activity) {
        // A null activity fails with -5014 before the loaded state is checked.
        if (activity == null) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        if (isValid()) {
            // Orientation 1 plays in portrait; every other value asks for landscape.
            rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(getSlot().getOrientation() != 1).build());
        } else {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    @Override
    public boolean isValid() {
        // Needs both a loaded ad and the SDK reporting that the ad is still enabled.
        return rewardVideoAd != null && rewardVideoAd.isAdEnable();
    }


    @Override
    public void destroy() {

    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        if (list != null && list.size() > 0) {
            // Keeps the first ad, in line with adNum(1). The listener is attached before
            // loadSuccess so that reward and playback events reach this object.
            rewardVideoAd = list.get(0);
            rewardVideoAd.setRewardAdInteractionListener(this);
            if (isSlotSupportBidding()) {
                // On bidding slots the SDK's eCPM is recorded for the auction.
                setBiddingECPM(rewardVideoAd.getECPM());
            }
            loadSuccess();
        } else {
            loadFail(-40003, AdErrorUtil.getErrorMsg(200000));
        }
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> list) {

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
            // Code 3 with extra 7 reads "type:kscode:3;message:7".
            getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + extra);
        }
    }

    @Override
    public void onVideoPlayStart() {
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
    public void onVideoSkipToEnd(long playDuration) {

    }

    @Override
    public void onRewardVerify() {
        // A callback that only implements the plain video interface gets no reward event. The
        // payload is just {"provider":"ks"}, taken from getType.
        if (getVideoAdCallback() instanceof AdLoader.RewardVideoAdInteractionListener) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("provider", getType());
            } catch (JSONException e) {

            }
            ((AdLoader.RewardVideoAdInteractionListener) getVideoAdCallback()).onReward(obj);
        }
    }

    @Override
    public void onExtraRewardVerify(int extraRewardType) {

    }


    public void onRequestResult(int adNumber) {

    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStatus) {

    }
}
