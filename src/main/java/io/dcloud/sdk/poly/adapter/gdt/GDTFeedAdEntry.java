/*
 * Wraps one express native ad view as a DCBaseAd. The loader sets the view, and render asks the
 * SDK to render it; the outcome comes back through the loader's listener, not through this class.
 * Both render and getExpressAdView refuse a view that already has a parent, reporting a render
 * failure and a show error.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAd;

public class GDTFeedAdEntry extends DCBaseAd {
    public NativeExpressADView expressAd;

    public GDTFeedAdEntry(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);
    }

    public void setAdEntry(NativeExpressADView view) {
        expressAd = view;
    }


    @Override
    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        super.biddingFail(winEcpm,secondEcpm,reason);
        if (expressAd != null) {
            // Reason 1 is sent as 2, reason 2 is sent as 1, and any other reason is sent as 10001.
            int gdtFailCode = 10001;
            switch (reason) {
                case 1:
                    gdtFailCode = 2;
                    break;
                case 2:
                    gdtFailCode = 1;
                    break;
            }
            expressAd.sendLossNotification(winEcpm, gdtFailCode, "");
        }
    }

    @Override
    public void biddingSuccess(int winEcpm, int secondEcpm) {
        super.biddingSuccess(winEcpm, secondEcpm);
        if (expressAd != null) {
            expressAd.sendWinNotification(winEcpm);
        }
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
            // Cleared after destroy, so isValid becomes false and a later render reports failure.
            expressAd = null;
        }
    }

    @Override
    public View getExpressAdView(Activity context) {// 广告视图已添加到父布局时视为失败
        if (expressAd != null && expressAd.getParent() != null) {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onRenderFail();
                getFeedAdCallback().onShowError();
            }
            return null;
        }
        return expressAd;
    }

    @Override
    public String getType() {
        return "gdt";
    }


    @Override
    public boolean isValid() {
        return expressAd != null && expressAd.isValid();
    }

    @Override
    public void render() {
        if (expressAd != null && expressAd.getParent() != null) {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onRenderFail();
                getFeedAdCallback().onShowError();
            }
            return;
        }
        if (expressAd != null) {
            // The result comes back through GDTFeedAdLoader's onRenderSuccess or onRenderFail,
            // which find this entry through the view's tag.
            expressAd.render();
        } else if (getFeedAdCallback() != null) {
            // With no view, only the render failure is reported, not a show error.
            getFeedAdCallback().onRenderFail();
        }
    }

}
