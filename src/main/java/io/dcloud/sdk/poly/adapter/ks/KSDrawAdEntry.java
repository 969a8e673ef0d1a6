/*
 * Wraps one loaded KsDrawAd as a DCBaseAd. render attaches this object as the ad's interaction
 * listener, the express view is taken from the ad on request, and bidding results plus SDK click,
 * show and video events go back to the feed ad callback. KSDrawAdLoader sets the ad through
 * setAdEntry and destroy clears it, after which isValid is false and no view is returned.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAd;
import io.dcloud.sdk.core.util.MainHandlerUtil;

public class KSDrawAdEntry extends DCBaseAd implements KsDrawAd.AdInteractionListener {
    public KsDrawAd drawAd;

    public KSDrawAdEntry(DCloudAdSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    @Override
    public void render() {
        if (drawAd != null) {
            drawAd.setAdInteractionListener(this);
            // Success is posted to the main handler, so onRenderSuccess arrives on the main thread
            // after render has returned. The failure below is reported synchronously.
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
        if (drawAd == null) return;
        // The SDK receives secondEcpm, not winEcpm, as the bid, after the base class has handled
        // the result.
        drawAd.setBidEcpm(secondEcpm);
    }

    @Override
    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        super.biddingFail(winEcpm, secondEcpm, reason);
        if (drawAd == null) return;
        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
        adExposureFailedReason.winEcpm = winEcpm;
        // Exposure failure is reported with a fixed code of 2 and a reason carrying only the
        // winning eCPM.
        drawAd.reportAdExposureFailed(2,adExposureFailedReason);
    }

    @Override
    public void destroy() {
        if (drawAd != null) {
            drawAd = null;
        }
    }

    public void setAdEntry(KsDrawAd drawAd) {
        this.drawAd = drawAd;
    }

    @Override
    public View getExpressAdView(Activity activity) {
        // Each call asks the SDK for the draw view again instead of keeping one.
        return drawAd == null ? null : drawAd.getDrawView(activity);
    }

    @Override
    public boolean isValid() {
        return drawAd != null;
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
    public void onVideoPlayError() {

    }

    @Override
    public void onVideoPlayEnd() {
        // Video events are forwarded only when the callback is a DrawAdInteractionListener; play
        // errors are not forwarded at all.
        if (getFeedAdCallback() instanceof AdLoader.DrawAdInteractionListener) {
            ((AdLoader.DrawAdInteractionListener) getFeedAdCallback()).onEnd();
        }
    }

    @Override
    public void onVideoPlayPause() {
        if (getFeedAdCallback() instanceof AdLoader.DrawAdInteractionListener) {
            ((AdLoader.DrawAdInteractionListener) getFeedAdCallback()).onPause();
        }
    }

    @Override
    public void onVideoPlayResume() {
        if (getFeedAdCallback() instanceof AdLoader.DrawAdInteractionListener) {
            ((AdLoader.DrawAdInteractionListener) getFeedAdCallback()).onResume();
        }
    }

    @Override
    public void onVideoPlayStart() {
        if (getFeedAdCallback() instanceof AdLoader.DrawAdInteractionListener) {
            ((AdLoader.DrawAdInteractionListener) getFeedAdCallback()).onStart();
        }
    }
}
