/*
 * Initialises the ad SDK for all the adapters in this package, which call init with their activity
 * and app id before loading. The singleton keeps an initialized flag that is set from the SDK's
 * own init result, so a failed or skipped init is tried again on the next call. The SDK gets a
 * custom controller whose permission answers come from the privacy map held by AdUtil. Personal
 * recommendation is applied from AdUtil's setting on every call that finds the SDK not yet
 * initialised.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import io.dcloud.sdk.core.util.AdUtil;
import io.dcloud.sdk.core.util.LoadAppUtils;

import java.util.Map;

public class KSInit {

    /**
     * The holder class delays creating the instance until getInstance first runs, and JVM class
     * initialisation creates it exactly once.
     */
    public static final class InstanceHolder {
        public static final KSInit instance = new KSInit();
    }

    public static KSInit getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Volatile so that a value written on one thread is seen by adapters initialising on another.
     */
    public volatile boolean initialized = false;

    public String init(final Context context, final String appId) {
        if (!initialized) {
            if (!TextUtils.isEmpty(appId)) {
                // The map is fetched once here and the controller keeps this reference, so
                // setCustomPermission needs to run before init for its values to apply.
                final Map<String, Boolean> privacyConfig = AdUtil.getPrivacyConfig();
                KsCustomController controller = new KsCustomController() {
                    @Override
                    public boolean canReadLocation() {
                        // Each permission is allowed when its key is absent. Anything other than
                        // Boolean.TRUE, such as a stored false, counts as denied.
                        return Boolean.TRUE.equals(AdUtil.getOrDefault(privacyConfig, "is_can_use_location", Boolean.TRUE));
                    }

                    @Override
                    public boolean canUsePhoneState() {
                        return Boolean.TRUE.equals(AdUtil.getOrDefault(privacyConfig, "is_can_use_phone_state", Boolean.TRUE));
                    }

                    @Override
                    public boolean canUseMacAddress() {
                        return Boolean.TRUE.equals(AdUtil.getOrDefault(privacyConfig, "is_can_get_mac", Boolean.TRUE));
                    }

                    @Override
                    public boolean canUseNetworkState() {
                        return Boolean.TRUE.equals(AdUtil.getOrDefault(privacyConfig, "is_can_use_wifi_state", Boolean.TRUE));
                    }

                    @Override
                    public boolean canUseStoragePermission() {
                        return Boolean.TRUE.equals(AdUtil.getOrDefault(privacyConfig, "is_can_use_storage", Boolean.TRUE));
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        return Boolean.TRUE.equals(AdUtil.getOrDefault(privacyConfig, "is_can_get_install_app_list", Boolean.TRUE));
                    }
                };
                initialized = KsAdSDK.init(context, buildSdkConfig(context, appId, controller));
            }
            // Runs even when appId is empty. Because initialized stays false in that case, this
            // repeats on each call until the SDK init succeeds.
            setPersonalAd(AdUtil.getPersonalAd(context));

        }
        // The id is returned unchanged whether or not the SDK was initialised.
        return appId;
    }

    public void setCustomPermission(final Map<String, Boolean> privacy) {
        AdUtil.setPrivacyConfig(privacy);
    }

    public void setPersonalAd(final boolean isPersonalAd) {
        KsAdSDK.setPersonalRecommend(isPersonalAd);
    }


    public final SdkConfig buildSdkConfig(Context context, String appId, KsCustomController controller) {
        return new SdkConfig.Builder()
                .appId(appId)
                .appName(LoadAppUtils.getAppName(context))
                .showNotification(true)
                .customController(controller)
                .build();
    }
}
