package io.dcloud.sdk.core.adapter;

import android.app.Activity;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;

import java.util.Map;

/**
 * One provider's adapter, created by the host by class name.
 */
public interface IAdAdapter {
    String getAdapterSDKVersion();

    String getSDKVersion();

    /**
     * Returns one loader bound to this activity and this slot.
     */
    DCBaseAdLoader getAd(Activity activity, DCloudAdSlot slot);

    boolean isSupport();

    void setPersonalAd(boolean personalAd);

    /**
     * Switches keyed by name, each on or off.
     */
    void updatePrivacyConfig(Map<String, Boolean> config);
}
