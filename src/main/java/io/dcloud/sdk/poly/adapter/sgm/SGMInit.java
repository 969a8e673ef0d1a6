/*
 * Keeps one process-wide object that starts the WindAds SDK with an app id and key and pushes
 * personalization and adult-content settings to the shared WindAds instance. The started flag
 * blocks repeat starts only after a successful one.
 */
package io.dcloud.sdk.poly.adapter.sgm;

import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import io.dcloud.sdk.core.util.AdUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SGMInit {

    public AtomicBoolean started = new AtomicBoolean(false);

    public static SGMInit instance;

    /**
     * Creates the instance lazily under the class lock on the first call. Later calls return that
     * same object.
     */
    public static SGMInit getInstance() {
        if (instance == null) {
            synchronized (SGMInit.class) {
                if (instance == null) {
                    instance = new SGMInit();
                }
            }
        }
        return instance;
    }

    public String init(Context context, String adAppId, String adAppKey) {

        // Does nothing when either credential is empty or a start already succeeded. Every path
        // returns adAppId unchanged.
        if (TextUtils.isEmpty(adAppId) || started.get() || TextUtils.isEmpty(adAppKey)) {
            return adAppId;
        }

        WindAds windAds = WindAds.sharedAds();
        // 是否允许个性化推荐
        windAds.setPersonalizedAdvertisingOn(AdUtil.getPersonalAd(context));
        WindAdOptions options = new WindAdOptions(adAppId, adAppKey);
        boolean success = windAds.startWithOptions(context, options);
        // Stores the start result, so a failed start leaves started false and a later init call
        // tries again.
        started.set(success);

        return adAppId;
    }

    public void setCustomPermission(Map<String, Boolean> customPermission) {
        WindAds windAds = WindAds.sharedAds();
        // Passes TRUE as the default for "is_adult". Boolean.TRUE.equals turns a null or FALSE
        // lookup into false.
        windAds.setAdult(Boolean.TRUE.equals(AdUtil.getOrDefault(customPermission, "is_adult", Boolean.TRUE)));
    }

    public void setPersonalAd(boolean isAllow) {
        WindAds windAds = WindAds.sharedAds();
        windAds.setPersonalizedAdvertisingOn(isAllow);
    }

}
