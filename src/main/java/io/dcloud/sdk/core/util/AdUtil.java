package io.dcloud.sdk.core.util;

import android.content.Context;

import java.util.Map;

public class AdUtil {
    private static final String SP_NAME = "dcloud_ad_config";
    private static final String KEY_PERSONAL_AD = "personal_ad";
    /**
     * Kept in memory only, not in the preferences, and null until setPrivacyConfig.
     */
    private static Map<String, Boolean> privacyConfig;

    /**
     * The host's personalised-ad choice; on unless the host turned it off.
     */
    public static boolean getPersonalAd(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_PERSONAL_AD, true);
    }

    public static void setPersonalAd(Context context, boolean personalAd) {
        // apply() writes in the background. A later getPersonalAd through the same preferences
        // sees the new value at once.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_PERSONAL_AD, personalAd).apply();
    }

    /**
     * A null map or a missing key gives the default; a present key gives its value, null included.
     */
    public static <V> V getOrDefault(Map<String, V> map, String key, V defaultValue) {
        if (map == null || !map.containsKey(key)) {
            return defaultValue;
        }
        return map.get(key);
    }

    public static Map<String, Boolean> getPrivacyConfig() {
        return privacyConfig;
    }

    public static void setPrivacyConfig(Map<String, Boolean> config) {
        privacyConfig = config;
    }
}
