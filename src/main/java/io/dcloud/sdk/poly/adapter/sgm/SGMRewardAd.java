/*
 * Drives one sgm rewarded video: load builds a request from the slot id, the user id and an
 * options map, and the SDK's callbacks become loadSuccess or loadFail and then the host's video
 * callback events. show plays the ad on an activity once it is ready, and the reward reaches the
 * host only through a rewarded listener, as a JSON object naming the provider. Unlike the bd
 * adapters, this one sets no bidding price and sends no bidding notices.
 */
package io.dcloud.sdk.poly.adapter.sgm;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindRewardAdRequest;
import com.sigmob.windad.WindRewardVideoAd;
import com.sigmob.windad.WindRewardVideoAdListener;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for a sgm rewarded video; one listener carries load, show, reward and error events.
 */
public class SGMRewardAd extends DCBaseAdLoader implements WindRewardVideoAdListener {
    public WindRewardVideoAd rewardVideoAd;

    public SGMRewardAd(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public String getType() {
        return "sgm";
    }

    @Override
    public void init(String appId, String appKey) {
        // The sgm SDK starts only with both the app id and the app key.
        SGMInit.getInstance().init(getActivity(), appId, appKey);
    }

    @Override
    public void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }

    @Override
    public void load() {
        // The user id and the extra string go with the request only when non-empty.
        String userId = TextUtils.isEmpty(getSlot().getUserId()) ? null : getSlot().getUserId();
        // The options map is always passed, empty when there is no extra; an extra of "abc" gives
        // the entry extra=abc.
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(getSlot().getExtra())) {
            options.put("extra", getSlot().getExtra());
        }
        // A new ad object is made for each load, so isValid and show refer to the latest request.
        rewardVideoAd = new WindRewardVideoAd(new WindRewardAdRequest(getSlotId(), userId, options), this);
        rewardVideoAd.loadAd();
    }

    @Override
    public void show(Activity activity) {
        // A missing activity is reported before validity is checked; each case sends its own code
        // and nothing is played.
        if (activity == null) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        if (isValid()) {
            rewardVideoAd.show(activity);
        } else if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
        }
    }

    @Override
    public void onRewardAdLoadSuccess() {
        loadSuccess();
    }

    @Override
    public void onRewardAdLoadError(int code, String message) {
        loadFail(code, message);
    }

    @Override
    public void onRewardAdShow() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onRewardAdShowError(int code, String message) {
        if (getVideoAdCallback() != null) {
            // The SDK's code and message are folded into the text under one fixed code, e.g. code
            // 3 with message "x" gives "type:sgmcode:3;message:x".
            getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + message);
        }
    }

    /**
     * Play start is not passed on; the host learns of the showing through onRewardAdShow.
     */
    @Override
    public void onRewardAdPlayStart() {

    }

    @Override
    public void onRewardAdRewarded() {
        // Reward is passed on only when the callback is the rewarded listener type.
        if (getVideoAdCallback() instanceof AdLoader.RewardVideoAdInteractionListener) {
            // The reward object holds only the provider, so the host receives {"provider":"sgm"}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("provider", getType());
            } catch (JSONException ignore) {

            }
            ((AdLoader.RewardVideoAdInteractionListener) getVideoAdCallback()).onReward(jsonObject);
        }
    }

    @Override
    public void onRewardAdPlayEnd() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    @Override
    public void onRewardAdClick() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onRewardAdClose() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }
}
