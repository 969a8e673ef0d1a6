// Stand-in for an outside ad SDK (the "bd" SDK), written for this project's build and tests; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends AdObject {
	public interface SplashAdListener extends LoadErrorListener {
		void onAdLoaded();

		void onAdExposed();

		void onAdClick();

		void onAdSkip();

		void onAdDismissed();

		void onAdShowFailed(int code, String message);
	}

	private final SplashAdListener listener;

	/**
	 * Ignores adPlaceId, which the real SDK loads ads for.
	 */
	public SplashAd(Context context, String adPlaceId, SplashAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		answerLoad(() -> {
			ready = true;
			listener.onAdLoaded();
		}, listener);
	}

	/** Adds a plain view (a click on it reports the click), reports exposure, then dismiss later. */
	public void show(ViewGroup container) {
		if (!isReady()) {
			listener.onAdShowFailed(ERROR_NOT_READY, "ad is not ready");
			return;
		}
		View view = new View(container.getContext());
		view.setOnClickListener(v -> listener.onAdClick());
		container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listener.onAdExposed();
		post(listener::onAdDismissed);
	}
}
