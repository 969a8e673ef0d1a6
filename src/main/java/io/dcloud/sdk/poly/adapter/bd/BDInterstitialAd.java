/*
 * Drives one bd interstitial: load builds a fresh SDK ad for the slot id with this object as
 * listener, the SDK's callbacks turn into loadSuccess or loadFail and later into the host's video
 * callback events, and show plays the ad on an activity. Bidding results go to the held ad as win
 * or loss notices, and destroy releases it and clears the field so isValid turns false.
 */
package io.dcloud.sdk.poly.adapter.bd;

import android.app.Activity;

import com.baidu.mobads.sdk.api.InterstitialAd;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

/**
 * Adapter that loads and shows a bd interstitial (slot type 15).
 */
public class BDInterstitialAd extends DCBaseAdLoader implements InterstitialAd.InterstitialAdListener {
	public InterstitialAd interstitialAd;

	public BDInterstitialAd(DCloudAdSlot slot, Activity activity) {
		super(slot, activity);
	}

	@Override
	public void biddingFail(int winEcpm, int secondEcpm, int reason) {
		super.biddingFail(winEcpm, secondEcpm, reason);
		if (interstitialAd != null) {
			interstitialAd.sendLossNotice(winEcpm, reason);
		}
	}

	@Override
	public void biddingSuccess(int winEcpm, int secondEcpm) {
		super.biddingSuccess(winEcpm, secondEcpm);
		if (interstitialAd != null) {
			interstitialAd.sendWinNotice(winEcpm);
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
		if (interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
	}

	@Override
	public boolean isValid() {
		return interstitialAd != null && interstitialAd.isReady();
	}

	@Override
	public void load() {
		// A new ad object is made for each load, so isValid and show refer to the latest request.
		interstitialAd = new InterstitialAd(getActivity(), getSlotId(), this);
		interstitialAd.load();
	}

	@Override
	public void onAdLoaded() {
		if (isSlotSupportBidding()) {
			// The price is read only for real-time bidding slots of a bidding platform; otherwise
			// loadSuccess runs with no bidding price set.
			setBiddingECPM(interstitialAd.getECPM());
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
			// The SDK's code and message are folded into the text under one fixed code, e.g. code
			// 3 with message "x" gives "type:bdcode:3;message:x".
			getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + message);
		}
	}

	@Override
	public void show(Activity activity) {
		// The activity is checked before validity, so a null activity reports its own code even
		// when no ad is ready.
		if (activity == null) {
			if (getVideoAdCallback() != null) {
				getVideoAdCallback().onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
			}
			return;
		}
		if (isValid()) {
			interstitialAd.show(activity);
		} else if (getVideoAdCallback() != null) {
			getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
		}
	}
}
