/*
 * Maps slot types to the GDT loader classes and passes personalization and privacy settings to the
 * GDTInit singleton. isSupport rules the adapter out on x86 devices.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import android.app.Activity;
import android.os.Build;

import com.qq.e.comm.managers.GDTADManager;

import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;

import java.util.Map;

public class GDTADAdapter implements IAdAdapter {

    @Override
    public String getAdapterSDKVersion() {
        return "1.9.9.81556";
    }

    @Override
    public String getSDKVersion() {
        // This value is read at run time from the manager's app status, not from a constant.
        return GDTADManager.getInstance().getAppStatus().getAPPVersion();
    }

    @Override
    public DCBaseAdLoader getAd(Activity activity, DCloudAdSlot dCloudAdSlot) {
        switch (dCloudAdSlot.getType()) {
            case 1:
                return new GDTSplashAd(dCloudAdSlot, activity);
            case 4:
                return new GDTFeedAdLoader(dCloudAdSlot, activity);
            // Types 15 and 7 share one full-screen loader.
            case 15:
            case 7:
                return new GDTFullScreenAd(dCloudAdSlot, activity);
            case 9:
                return new GDTRewardAd(dCloudAdSlot, activity);
            case 10:
                return new GDTDrawAdLoader(dCloudAdSlot, activity);
            default:
                // Unknown slot types return null, which callers must handle.
                return null;
        }
    }

    /**
     * The check is an exact match apart from case, so "x86_64" does not equal "x86" and still
     * returns true.
     */
    @Override
    public boolean isSupport() {
        // 广告adapter是否支持当前环境，x86下不支持
        return !Build.CPU_ABI.equalsIgnoreCase("x86");
    }

    /**
     * 是否开启个性化推荐
     */
    @Override
    public void setPersonalAd(boolean personalAd) {
        GDTInit.getInstance().setPersonalAd(personalAd);
    }

    @Override
    public void updatePrivacyConfig(Map<String, Boolean> config) {
        GDTInit.getInstance().setCustomPermission(config);
    }
}
