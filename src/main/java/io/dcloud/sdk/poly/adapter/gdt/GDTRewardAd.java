/*
 * Adapts the GDT reward video ad to the DCloud loader contract. load builds optional server-side
 * verification options from the slot's user ID and extra data, then creates a new reward ad with
 * this object as listener and starts loading. onVideoCached records the bidding ECPM and signals
 * loadSuccess. onError is split by ad status into show errors and load failures. Reward, exposure,
 * click, video-end and close events are forwarded to the video callback.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GDTRewardAd extends DCBaseAdLoader implements RewardVideoADListener {
    public RewardVideoAD rewardVideoAd;

    public GDTRewardAd(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }


    @Override
    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        super.biddingFail(winEcpm, secondEcpm, reason);
        if (rewardVideoAd != null) {
            // Same mapping as the other adapters: reason 1 is sent as 2, reason 2 as 1, and
            // anything else as 10001.
            int biddingFailReason = 10001;
            switch (reason) {
                case 1:
                    biddingFailReason = 2;
                    break;
                case 2:
                    biddingFailReason = 1;
                    break;

            }
            rewardVideoAd.sendLossNotification(winEcpm, biddingFailReason, "");
        }
    }

    @Override
    public void biddingSuccess(int winEcpm, int secondEcpm) {
        super.biddingSuccess(winEcpm, secondEcpm);
        if (rewardVideoAd != null) {
            // Only winEcpm is reported as the winning price.
            rewardVideoAd.sendWinNotification(winEcpm);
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
        return rewardVideoAd != null && rewardVideoAd.isValid();
    }

    @Override
    public void load() {
        // Stays null when both user ID and extra are empty, so no verification options are
        // attached.
        ServerSideVerificationOptions.Builder builder = null;
        if (!TextUtils.isEmpty(getSlot().getUserId())) {
            builder = new ServerSideVerificationOptions.Builder();
            builder.setUserId(getSlot().getUserId());
        }
        if (!TextUtils.isEmpty(getSlot().getExtra())) {
            if (builder == null) {
                builder = new ServerSideVerificationOptions.Builder();
            }
            // The extra string is wrapped in a JSON object as custom data. For example, extra
            // "abc" becomes {"extra":"abc"}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("extra", getSlot().getExtra());
            } catch (JSONException ignore) {

            }
            builder.setCustomData(jsonObject.toString());
        }
        // Each load replaces any earlier ad instance, and the options are attached before loadAD
        // is called.
        rewardVideoAd = new RewardVideoAD(getActivity(), getSlotId(), this);
        if (builder != null) {
            rewardVideoAd.setServerSideVerificationOptions(builder.build());
        }
        rewardVideoAd.loadAD();
    }

    @Override
    public void onADLoad() {

    }

    @Override
    public void onVideoCached() {
        // Success waits for the video to be cached, not for onADLoad. For bidding slots the ECPM
        // is stored before loadSuccess fires.
        if (rewardVideoAd != null && isSlotSupportBidding()) {

            setBiddingECPM(rewardVideoAd.getECPM());
        }
        loadSuccess();
    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The instanceof test also skips a null callback, so only reward-capable listeners receive
        // the reward JSON.
        if (getVideoAdCallback() instanceof AdLoader.RewardVideoAdInteractionListener) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("provider", getType());
                String transId = "";
                // transId is converted to a string from the SDK map, or left "" when it is absent.
                // A null map yields {"provider":"gdt","transId":""}.
                if (map != null && map.containsKey("transId")) {
                    transId = String.valueOf(map.get("transId"));
                }
                jsonObject.put("transId", transId);
            } catch (JSONException ignore) {

            }
            ((AdLoader.RewardVideoAdInteractionListener) getVideoAdCallback()).onReward(jsonObject);
        }
    }

    @Override
    public void onADClick() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onVideoComplete() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }

    }

    @Override
    public void onADClose() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onError(AdError error) {
        // Status 1 sends the error to the show-error callback as -5100, with the SDK code and
        // message in the text. Any other status makes it a load failure.
        if (getAdStatus() == 1) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + error.getErrorCode() + ";message:" + error.getErrorMsg());
            }
        } else {
            loadFail(error.getErrorCode(), error.getErrorMsg());
        }

    }

    @Override
    public void show(Activity activity) {
        // A null activity gives -5014, otherwise an invalid ad gives -5008. Without a callback,
        // both cases return silently.
        if (activity != null) {
            if (isValid()) {
                rewardVideoAd.showAD(activity);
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
