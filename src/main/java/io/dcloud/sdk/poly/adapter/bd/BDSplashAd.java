/*
 * Drives one bd splash ad: load builds a new SDK splash for the slot id and requests it, the SDK's
 * callbacks become loadSuccess or loadFail and later the host's video callback events, and showIn
 * draws the loaded ad into a container. The SDK's dismissal reaches the host as a close. Bidding
 * outcomes go to the held ad as win or loss notices, and destroy releases it and clears the field.
 */
package io.dcloud.sdk.poly.adapter.bd;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;

/**
 * Adapter for a bd splash ad; loading only fetches it, and showIn draws it into a container.
 */
public class BDSplashAd extends DCBaseAdLoader implements SplashAd.SplashAdListener {
	public SplashAd splashAd;

	public BDSplashAd(DCloudAdSlot slot, Activity activity) {
		super(slot, activity);
	}

	@Override
	public void biddingFail(int winEcpm, int secondEcpm, int reason) {
		super.biddingFail(winEcpm, secondEcpm, reason);
		if (splashAd != null) {
			splashAd.sendLossNotice(winEcpm, reason);
		}
	}

	@Override
	public void biddingSuccess(int winEcpm, int secondEcpm) {
		super.biddingSuccess(winEcpm, secondEcpm);
		if (splashAd != null) {
			splashAd.sendWinNotice(winEcpm);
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
		if (splashAd != null) {
			splashAd.destroy();
			splashAd = null;
		}
	}

	@Override
	public boolean isValid() {
		return splashAd != null && splashAd.isReady();
	}

	@Override
	public void load() {
		splashAd = new SplashAd(getActivity(), getSlotId(), this);
		splashAd.load();
	}

	@Override
	public void onAdLoaded() {
		if (isSlotSupportBidding()) {
			// The price is set only for real-time bidding slots, before loadSuccess reports the
			// load.
			setBiddingECPM(splashAd.getECPM());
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
	public void onAdSkip() {
		if (getVideoAdCallback() != null) {
			getVideoAdCallback().onSkip();
		}
	}

	@Override
	public void onAdDismissed() {
		if (getVideoAdCallback() != null) {
			getVideoAdCallback().onClose();
		}
	}

	@Override
	public void onAdShowFailed(int code, String message) {
		if (getVideoAdCallback() != null) {
			// Show errors from the SDK are wrapped under one fixed code, e.g. code 3 with message
			// "x" becomes "type:bdcode:3;message:x".
			getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + message);
		}
	}

	@Override
	public void showIn(ViewGroup adContainer) {
		// Validity is checked before the container, so with no ready ad a null container still
		// reports the no-ad code.
		if (!isValid()) {
			// 没有有效广告
			if (getVideoAdCallback() != null) {
				getVideoAdCallback().onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
			}
			return;
		}
		if (adContainer == null) {
			if (getVideoAdCallback() != null) {
				getVideoAdCallback().onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
			}
			return;
		}
		// The view is added on the main thread; from any other thread the call is posted there.
		SplashAd ad = splashAd;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ad.show(adContainer);
		} else {
			// The posted call uses the local copy, so a destroy that clears the field before the
			// post runs does not leave it reading null.
			MainHandlerUtil.getMainHandler().post(() -> ad.show(adContainer));
		}
	}
}
