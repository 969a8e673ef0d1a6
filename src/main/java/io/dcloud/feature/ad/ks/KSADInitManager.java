package io.dcloud.feature.ad.ks;

import android.content.Context;

import io.dcloud.common.adapter.util.SP;
import io.dcloud.sdk.poly.adapter.ks.KSInit;

/**
 * Sets the ks SDK up once for the app runtime's modules, with the ks app id that the host keeps in
 * its ad settings.
 */
public class KSADInitManager {
    /**
     * Created eagerly, so every caller shares the one manager from the first class load.
     */
    private static final KSADInitManager instance = new KSADInitManager();

    public static KSADInitManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Passes whatever getAppKey returns, so the ks SDK gets null when the host has set no app
        // id.
        KSInit.getInstance().init(context, getAppKey());
    }

    /**
     * The ks app id from the host's settings, null while the host has set none.
     */
    public String getAppKey() {
        return SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "ks_appid");
    }
}
