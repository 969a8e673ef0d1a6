// Stand-in for an outside ad SDK (the "ks" SDK), not the real SDK; written only from how this project calls it.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    public static final String SDK_VERSION = "3.3.40-stub";

    /** Test-readable state: last config given to init, personal-recommend switch. */
    public static volatile SdkConfig config;
    public static volatile boolean personalRecommend = true;
    /** eCPM every newly loaded ad reports through getECPM(). */
    public static volatile int ecpm = 100;
    /** Scene of the most recent load call of any type. */
    public static volatile KsScene lastScene;

    private static Integer failCode;
    private static String failMessage;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /**
     * Only stores the config in this stub; the real init starts the SDK.
     */
    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return sdkConfig != null;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    /** Test hook: the next load of any type reports onError(code, message) instead of ads. */
    public static synchronized void failNextLoad(int code, String message) {
        failCode = code;
        failMessage = message;
    }

    /** Test hook: back to defaults. */
    public static synchronized void reset() {
        config = null;
        personalRecommend = true;
        ecpm = 100;
        lastScene = null;
        failCode = null;
        failMessage = null;
    }

    /** Records the scene and takes the pending failure, if any: {code, message} or null. */
    static synchronized Object[] takeFailure(KsScene scene) {
        lastScene = scene;
        if (failCode == null) {
            return null;
        }
        Object[] failure = {failCode, failMessage};
        failCode = null;
        failMessage = null;
        return failure;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
