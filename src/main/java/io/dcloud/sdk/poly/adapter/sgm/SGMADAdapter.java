/*
 * Implements the ad-adapter interface for the WindAds-based network. Privacy and personalization
 * settings are forwarded to the shared SGMInit instance, and each requested slot gets a new loader
 * chosen by its type number.
 */
package io.dcloud.sdk.poly.adapter.sgm;

import android.app.Activity;

import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;

import java.util.Map;

public class SGMADAdapter implements IAdAdapter {

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void setPersonalAd(boolean isAllow) {
        SGMInit.getInstance().setPersonalAd(isAllow);
    }

    @Override
    public void updatePrivacyConfig(Map<String, Boolean> customPermission) {
        SGMInit.getInstance().setCustomPermission(customPermission);
    }

    @Override
    public String getSDKVersion() {
        return null;
    }

    @Override
    public String getAdapterSDKVersion() {
        return "1.9.9.81556";
    }

    @Override
    public DCBaseAdLoader getAd(Activity activity, DCloudAdSlot slot) {
        DCBaseAdLoader adLoader = null;
        int type = slot.getType();
        // Only slot types 1 (splash) and 9 (rewarded video) produce a loader. Any other type
        // leaves adLoader null, so the caller receives null for unsupported formats.
        switch (type) {
            case 1://开屏
                adLoader = new SGMSplashAd(slot, activity);
                break;
            case 9://激励视频
                adLoader = new SGMRewardAd(slot, activity);
                break;
        }
        return adLoader;
    }
}
