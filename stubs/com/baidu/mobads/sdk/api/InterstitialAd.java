// Stand-in for an outside ad SDK (the "bd" SDK), written for this project's build and tests; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd extends AdObject {
	public interface InterstitialAdListener extends LoadErrorListener {
		void onAdLoaded();

		void onAdExposed();

		void onAdClick();

		void onVideoComplete();

		void onAdSkip();

		void onAdClose();

		void onAdShowFailed(int code, String message);
	}

	private final InterstitialAdListener listener;

	/**
	 * Ignores adPlaceId, which the real SDK loads ads for.
	 */
	public InterstitialAd(Context context, String adPlaceId, InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		answerLoad(() -> {
			ready = true;
			listener.onAdLoaded();
		}, listener);
	}

	/** Exposure at once; video end and close follow on the main looper. */
	public void show(Activity activity) {
		if (!isReady()) {
			listener.onAdShowFailed(ERROR_NOT_READY, "ad is not ready");
			return;
		}
		listener.onAdExposed();
		post(() -> {
			listener.onVideoComplete();
			listener.onAdClose();
		});
	}
}
