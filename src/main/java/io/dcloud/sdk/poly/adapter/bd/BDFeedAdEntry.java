/*
 * Wraps one bd express feed response so the host can render it, take its view and settle bidding;
 * setAdEntry registers the entry as the response's interaction listener, and the SDK's callbacks
 * are then forwarded to the feed callback the host set. Each forward checks for a null callback,
 * so events arriving before setFeedAdCallback are dropped. destroy releases the response and
 * clears the field, after which render reports a render failure and the view getter returns null.
 */
package io.dcloud.sdk.poly.adapter.bd;

import android.app.Activity;
import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAd;

/**
 * One bd feed ad; it is the ad's own listener, so render and interaction events arrive here.
 */
public class BDFeedAdEntry extends DCBaseAd implements ExpressResponse.ExpressInteractionListener {
	public ExpressResponse expressAd;

	public BDFeedAdEntry(DCloudAdSlot dCloudAdSlot, Activity activity) {
		super(dCloudAdSlot, activity);
	}

	public void setAdEntry(ExpressResponse ad) {
		expressAd = ad;
		ad.setInteractionListener(this);
	}

	@Override
	public void biddingFail(int winEcpm, int secondEcpm, int reason) {
		super.biddingFail(winEcpm, secondEcpm, reason);
		if (expressAd != null) {
			// The loss notice takes the winning price and the reason; the second price is not
			// passed on.
			expressAd.sendLossNotice(winEcpm, reason);
		}
	}

	@Override
	public void biddingSuccess(int winEcpm, int secondEcpm) {
		super.biddingSuccess(winEcpm, secondEcpm);
		if (expressAd != null) {
			expressAd.sendWinNotice(winEcpm);
		}
	}

	@Override
	public void destroy() {
		if (expressAd != null) {
			expressAd.destroy();
			expressAd = null;
		}
	}

	private boolean failIfAttached() {
		// A view that already has a parent cannot be handed out again.
		if (expressAd != null && expressAd.getExpressAdView().getParent() != null) {
			if (getFeedAdCallback() != null) {
				getFeedAdCallback().onRenderFail();
				// An attached view yields a render failure and then a show error, and the caller
				// returns null or stops early.
				getFeedAdCallback().onShowError();
			}
			return true;
		}
		return false;
	}

	@Override
	public View getExpressAdView(Activity context) {
		if (failIfAttached() || expressAd == null) {
			return null;
		}
		return expressAd.getExpressAdView();
	}

	@Override
	public String getType() {
		return "bd";
	}

	@Override
	public boolean isValid() {
		return expressAd != null && expressAd.isReady();
	}

	@Override
	public void render() {
		if (failIfAttached()) {
			return;
		}
		if (expressAd != null) {
			// The result arrives later on onAdRenderSuccess or onAdRenderFail.
			expressAd.render();
		} else if (getFeedAdCallback() != null) {
			getFeedAdCallback().onRenderFail();
		}
	}

	@Override
	public void onAdRenderSuccess() {
		if (getFeedAdCallback() != null) {
			getFeedAdCallback().onRenderSuccess();
		}
	}

	@Override
	public void onAdRenderFail(int code, String message) {
		if (getFeedAdCallback() != null) {
			getFeedAdCallback().onRenderFail();
		}
	}

	@Override
	public void onAdExposed() {
		if (getFeedAdCallback() != null) {
			getFeedAdCallback().onShow();
		}
	}

	@Override
	public void onAdClick() {
		if (getFeedAdCallback() != null) {
			getFeedAdCallback().onClicked();
		}
	}

	@Override
	public void onAdClose() {
		if (getFeedAdCallback() != null) {
			// The SDK's close carries no reason, so the host receives an empty message.
			getFeedAdCallback().onClosed("");
		}
	}
}
