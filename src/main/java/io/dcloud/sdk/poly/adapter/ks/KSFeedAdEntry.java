/*
 * Wraps one loaded KsFeedAd as a DCBaseAd and keeps the last view it produced in feedView, so the
 * ad is not rendered or shown again while that view is attached to a parent. Render success is
 * posted to the main thread, bidding results go to the SDK, and clicks, shows and dislikes go to
 * the feed ad callback.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAd;
import io.dcloud.sdk.core.util.MainHandlerUtil;

public class KSFeedAdEntry extends DCBaseAd implements KsFeedAd.AdInteractionListener {
    public KsFeedAd feedAd;
    public View feedView;

    public KSFeedAdEntry(DCloudAdSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    @Override
    public void render() {
        // An attached view means this ad is already placed in a layout, so both render failure and
        // show error are reported and the listener is not set again.
        if (feedView != null && feedView.getParent() != null) {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onRenderFail();
                getFeedAdCallback().onShowError();
            }
            return;
        }
        if (feedAd != null) {
            feedAd.setAdInteractionListener(this);
            MainHandlerUtil.getMainHandler().post(this::notifyRenderSuccess);
        } else {
            if (getFeedAdCallback() != null) getFeedAdCallback().onRenderFail();
        }
    }

    private void notifyRenderSuccess() {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onRenderSuccess();
        }
    }

    @Override
    public void biddingSuccess(int winEcpm, int secondEcpm) {
        super.biddingSuccess(winEcpm, secondEcpm);
        if (feedAd == null) return;
        feedAd.setBidEcpm(secondEcpm);
    }

    @Override
    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        super.biddingFail(winEcpm, secondEcpm, reason);
        if (feedAd == null) return;
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        adExposureFailedReason.winEcpm = winEcpm;
        // Exposure failure is reported with a fixed code of 2 and only the winning eCPM in the
        // reason.
        feedAd.reportAdExposureFailed(2,adExposureFailedReason);
    }

    @Override
    public void destroy() {
        // Only feedAd is cleared; feedView keeps the last view, so the attached check still
        // applies after destroy.
        if (feedAd != null) {
            feedAd = null;
        }
    }

    public void setAdEntry(KsFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public View getExpressAdView(Activity activity) {
        // a view that is already attached to a parent cannot be shown again
        if (feedView != null && feedView.getParent() != null) {
            if (getFeedAdCallback() != null) getFeedAdCallback().onShowError();
            return null;
        }
        // Otherwise a new view is requested from the SDK and replaces feedView; with no ad both
        // become null.
        feedView = feedAd == null ? null : feedAd.getFeedView(activity);
        return feedView;
    }

    @Override
    public boolean isValid() {
        return feedAd != null;
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public void onAdClicked() {
        if (getFeedAdCallback() != null) getFeedAdCallback().onClicked();
    }

    @Override
    public void onAdShow() {
        if (getFeedAdCallback() != null) getFeedAdCallback().onShow();
    }

    @Override
    public void onDislikeClicked() {
        // A dislike is reported as closing the ad with an empty reason string.
        if (getFeedAdCallback() != null) getFeedAdCallback().onClosed("");
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}
