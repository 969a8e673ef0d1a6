/*
 * Drives one sgm splash ad: load builds a new SDK splash for the slot id with this object as
 * listener and requests it, and the SDK's callbacks become loadSuccess or loadFail and later the
 * host's video callback events. showIn draws a ready ad into a container and reports a missing ad
 * before a missing container. Init takes the app key as well as the app id, and no bidding price
 * is set.
 */
package io.dcloud.sdk.poly.adapter.sgm;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.WindSplashAd;
import com.sigmob.windad.WindSplashAdListener;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;

/**
 * Adapter for a sgm splash ad; loading only fetches it, and showing needs a container passed to
 * showIn.
 */
public class SGMSplashAd extends DCBaseAdLoader implements WindSplashAdListener {
    public WindSplashAd splashAd;

    public SGMSplashAd(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public String getType() {
        return "sgm";
    }

    @Override
    public void init(String appId, String appKey) {
        // The sgm SDK starts only with both the app id and the app key.
        SGMInit.getInstance().init(getActivity(), appId, appKey);
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        return splashAd != null && splashAd.isReady();
    }

    @Override
    public void load() {
        // A new splash object is made for each load, so validity and showing follow the latest
        // request.
        splashAd = new WindSplashAd(getSlotId(), this);
        splashAd.loadAd();
    }

    @Override
    public void showIn(ViewGroup adContainer) {
        // With no ready ad the no-ad code is sent even when the container is also null, since
        // validity is checked first.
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
        // The ad is drawn into the container on the main thread; other threads post the call there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            splashAd.show(adContainer);
        } else {
            MainHandlerUtil.getMainHandler().post(() -> splashAd.show(adContainer));
        }
    }

    @Override
    public void onSplashAdLoadSuccess() {
        // Load success is reported with no price, so a bidding slot gets no price from this
        // adapter.
        loadSuccess();
    }

    @Override
    public void onSplashAdLoadFail(int code, String message) {
        loadFail(code, message);
    }

    @Override
    public void onSplashAdShow() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onSplashAdShowError(int code, String message) {
        if (getVideoAdCallback() != null) {
            // Show errors from the SDK are wrapped under one fixed code, e.g. code 3 with message
            // "x" gives "type:sgmcode:3;message:x".
            getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + message);
        }
    }

    @Override
    public void onSplashAdClick() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onSplashAdSkip() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onSkip();
        }
    }

    @Override
    public void onSplashAdClose() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }
}
