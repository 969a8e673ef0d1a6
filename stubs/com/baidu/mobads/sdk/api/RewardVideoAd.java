// Stand-in for an outside ad SDK (the "bd" SDK), written for this project's build and tests; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

public class RewardVideoAd extends AdObject {
	public interface RewardVideoAdListener extends LoadErrorListener {
		void onAdLoaded();

		void onAdExposed();

		void onAdClick();

		void onRewardVerify(String transId);

		void onVideoComplete();

		void onAdSkip();

		void onAdClose();

		void onAdShowFailed(int code, String message);
	}

	private final RewardVideoAdListener listener;
	/** Server-side verification values as given, and the transaction id of the last reward. */
	public String userId;
	public String extra;
	public String transId;

	/**
	 * Ignores adPlaceId, which the real SDK loads ads for.
	 */
	public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
		this.listener = listener;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setExtraInfo(String extra) {
		this.extra = extra;
	}

	public void load() {
		answerLoad(() -> {
			ready = true;
			listener.onAdLoaded();
		}, listener);
	}

	/** Exposure at once; reward, video end and close follow on the main looper. */
	public void show(Activity activity) {
		if (!isReady()) {
			listener.onAdShowFailed(ERROR_NOT_READY, "ad is not ready");
			return;
		}
		listener.onAdExposed();
		post(() -> {
			transId = UUID.randomUUID().toString();
			listener.onRewardVerify(transId);
			listener.onVideoComplete();
			listener.onAdClose();
		});
	}
}
