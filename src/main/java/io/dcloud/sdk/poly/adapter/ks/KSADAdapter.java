/*
 * Turns a DCloudAdSlot into a KsAdSDK-backed loader chosen by the slot's numeric type. It also
 * passes SDK version, device support and privacy settings through to KsAdSDK and the KSInit
 * singleton.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;

import java.util.Map;

public class KSADAdapter implements IAdAdapter {

    @Override
    public DCBaseAdLoader getAd(Activity activity, DCloudAdSlot slot) {
        DCBaseAdLoader adLoader = null;
        // Each recognised type code builds one loader for the slot and activity. Any other code
        // falls to default and the method returns null, so callers must handle a missing loader.
        switch (slot.getType()) {
            case 1: {
                adLoader = new KSSplashAd(slot, activity);
                break;
            }
            case 7: {
                adLoader = new KSFullScreenAd(slot, activity);
                break;
            }
            case 4: {
                adLoader = new KSFeedAdLoader(slot, activity);
                break;
            }
            case 10: {
                adLoader = new KSDrawAdLoader(slot, activity);
                break;
            }
            case 9: {
                adLoader = new KSRewardAd(slot, activity);
                break;
            }
            case 14:{
                try {
                    // Type 14 is created by reflection on the class name. If the class or its
                    // (DCloudAdSlot, Activity) constructor cannot be found or invoked, the
                    // exception is swallowed and null is returned.
                    Class<?> cls = Class.forName("io.dcloud.sdk.poly.adapter.ks.KSContentPage");
                    adLoader = (DCBaseAdLoader) cls.getConstructor(DCloudAdSlot.class, Activity.class).newInstance(slot,activity);
                }catch (Exception e){
                }
                break;
            }
            case 15:{
                adLoader = new KSInterstitialAd(slot,activity);
                break;

            }
            default: {
                break;
            }
        }

        return adLoader;
    }

    @Override
    public String getSDKVersion() {
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public String getAdapterSDKVersion() {
        return "1.9.9.81556";
    }

    @Override
    public boolean isSupport() {
        // Only a case-insensitive exact match of the primary ABI with x86 disables the adapter;
        // for example x86_64 or arm64-v8a gives true.
        return !Build.CPU_ABI.equalsIgnoreCase("x86");
    }

    @Override
    public void setPersonalAd(boolean isPersonal) {
        KSInit.getInstance().setPersonalAd(isPersonal);
    }

    @Override
    public void updatePrivacyConfig(Map<String, Boolean> permissionMap) {
        KSInit.getInstance().setCustomPermission(permissionMap);
    }
}
