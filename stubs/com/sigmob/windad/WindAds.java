// Stand-in for an outside ad SDK (the "sgm" SDK, com.sigmob.windad); a plain stand-in, not the real SDK.
package com.sigmob.windad;

import android.content.Context;
import android.text.TextUtils;

public class WindAds {
    private static final WindAds SHARED = new WindAds();

    private static LoadFailure nextLoadFailure;

    // Settings and the started options, kept where a test can read them.
    public volatile boolean personalizedAdvertisingOn = true;
    public volatile boolean adult = true;
    public volatile WindAdOptions startedOptions;

    public static WindAds sharedAds() {
        return SHARED;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalizedAdvertisingOn = on;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    // Starts only with a non-empty app id and app key.
    public boolean startWithOptions(Context context, WindAdOptions options) {
        if (options == null || TextUtils.isEmpty(options.appId) || TextUtils.isEmpty(options.appKey)) {
            return false;
        }
        startedOptions = options;
        return true;
    }

    // Test hook: the next load of either format fails through its listener (one-shot).
    public static synchronized void failNextLoad(int code, String message) {
        nextLoadFailure = new LoadFailure(code, message);
    }

    // Taken once by each load as it starts; null means the load fills.
    static synchronized LoadFailure takeLoadFailure() {
        LoadFailure failure = nextLoadFailure;
        nextLoadFailure = null;
        return failure;
    }

    static final class LoadFailure {
        final int code;
        final String message;

        LoadFailure(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
