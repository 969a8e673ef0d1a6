/*
 * Drives one bd rewarded video: load builds a new SDK ad for the slot id, adds the slot's user id
 * and extra when set, and requests it; the SDK's callbacks become loadSuccess or loadFail and then
 * the host's video callback events. The reward goes out only to a callback of the rewarded
 * listener type, as a JSON object naming the provider and, when present, the transaction id.
 * Bidding outcomes go to the held ad as win or loss notices, and destroy releases it and clears
 * the field.
 */
package io.dcloud.sdk.poly.adapter.bd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for bd rewarded video; one listener carries load, show, reward and error events.
 */
public class BDRewardAd extends DCBaseAdLoader implements RewardVideoAd.RewardVideoAdListener {
	public RewardVideoAd rewardVideoAd;

	public BDRewardAd(DCloudAdSlot slot, Activity activity) {
		super(slot, activity);
	}

	@Override
	public void biddingFail(int winEcpm, int secondEcpm, int reason) {
		super.biddingFail(winEcpm, secondEcpm, reason);
		if (rewardVideoAd != null) {
			rewardVideoAd.sendLossNotice(winEcpm, reason);
		}
	}

	@Override
	public void biddingSuccess(int winEcpm, int secondEcpm) {
		super.biddingSuccess(winEcpm, secondEcpm);
		if (rewardVideoAd != null) {
			rewardVideoAd.sendWinNotice(winEcpm);
		}
	}

	@Override
	public String getType() {
		return "bd";
	}

	@Override
	public void init(String appId, String appKey) {
		BDInit.getInstance().init(getActivity(), appId);
	}

	@Override
	public void destroy() {
		if (rewardVideoAd != null) {
			rewardVideoAd.destroy();
			rewardVideoAd = null;
		}
	}

	@Override
	public boolean isValid() {
		return rewardVideoAd != null && rewardVideoAd.isReady();
	}

	@Override
	public void load() {
		rewardVideoAd = new RewardVideoAd(getActivity(), getSlotId(), this);
		// Verification values are set only when present; the extra is wrapped as {"extra": value}.
		if (!TextUtils.isEmpty(getSlot().getUserId())) {
			rewardVideoAd.setUserId(getSlot().getUserId());
		}
		if (!TextUtils.isEmpty(getSlot().getExtra())) {
			// For example an extra of "abc" is sent as {"extra":"abc"}; the key is non-null and
			// the value a string, so the ignored exception only meets the checked signature.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("extra", getSlot().getExtra());
			} catch (JSONException ignore) {
			}
			rewardVideoAd.setExtraInfo(jsonObject.toString());
		}
		rewardVideoAd.load();
	}

	@Override
	public void onAdLoaded() {
		if (isSlotSupportBidding()) {
			// Only real-time bidding slots take the SDK's price, and it is set before loadSuccess
			// reports the load.
			setBiddingECPM(rewardVideoAd.getECPM());
		}
		loadSuccess();
	}

	@Override
	public void onAdFailed(int code, String message) {
		loadFail(code, message);
	}

	@Override
	public void onAdExposed() {
		if (getVideoAdCallback() != null) {
			getVideoAdCallback().onShow();
		}
	}

	@Override
	public void onAdClick() {
		if (getVideoAdCallback() != null) {
			getVideoAdCallback().onClick();
		}
	}

	@Override
	public void onRewardVerify(String transId) {
		// Only the rewarded listener type receives the reward.
		if (getVideoAdCallback() instanceof AdLoader.RewardVideoAdInteractionListener) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("provider", getType());
				// A null or empty transaction id is left out, so the reward can be just
				// {"provider":"bd"}.
				if (!TextUtils.isEmpty(transId)) {
					jsonObject.put("transId", transId);
				}
			} catch (JSONException ignore) {
			}
			((AdLoader.RewardVideoAdInteractionListener) getVideoAdCallback()).onReward(jsonObject);
		}
	}

	@Override
	public void onVideoComplete() {
		if (getVideoAdCallback() != null) {
			getVideoAdCallback().onVideoPlayEnd();
		}
	}

	@Override
	public void onAdSkip() {
		if (getVideoAdCallback() != null) {
			getVideoAdCallback().onSkip();
		}
	}

	@Override
	public void onAdClose() {
		if (getVideoAdCallback() != null) {
			getVideoAdCallback().onClose();
		}
	}

	@Override
	public void onAdShowFailed(int code, String message) {
		if (getVideoAdCallback() != null) {
			// The SDK's code and message go into the text under one fixed code, e.g. code 3 with
			// message "x" gives "type:bdcode:3;message:x".
			getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + message);
		}
	}

	@Override
	public void show(Activity activity) {
		// The activity is checked first and validity second; each failure reports its own code and
		// plays nothing.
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
}
