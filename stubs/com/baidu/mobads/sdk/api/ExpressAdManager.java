// Stand-in for an outside ad SDK (the "bd" SDK), written for this project's build and tests; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Loads feed (express) ads; each answer holds one ExpressResponse per requested ad. */
public class ExpressAdManager {
	public interface ExpressAdListener extends AdObject.LoadErrorListener {
		void onExpressAdLoaded(List<ExpressResponse> ads);
	}

	private final Context context;

	/**
	 * Ignores adPlaceId, which the real SDK loads ads for.
	 */
	public ExpressAdManager(Context context, String adPlaceId) {
		this.context = context;
	}

	/** A count of 0 or less asks for one ad. */
	public void loadExpressAd(int count, ExpressAdListener listener) {
		final int n = Math.max(count, 1);
		AdObject.answerLoad(() -> {
			List<ExpressResponse> ads = new ArrayList<>();
			for (int i = 0; i < n; i++) {
				ads.add(new ExpressResponse(context));
			}
			listener.onExpressAdLoaded(ads);
		}, listener);
	}
}
