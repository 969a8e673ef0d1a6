// Stand-in for an outside ad SDK (the "gdt" SDK), not the real SDK; written only from how this project calls it.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {
    /** App id given to the last init call (null = never initialised). */
    public static volatile String appId;
    /** eCPM every ad object reports through getECPM(). */
    public static volatile int ecpm = 100;
    /** Pattern type of native ads made by later loads (2 = video). */
    public static volatile int nativeAdPatternType = 2;
    /** Error the next load of any ad type reports instead of ads (null = none); set by failNextLoad. */
    public static volatile AdError nextLoadError;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static void failNextLoad(int code, String message) {
        nextLoadError = new AdError(code, message);
    }

    /** Used by the stand-in ad classes: takes (and clears) the one-shot load failure. */
    public static synchronized AdError takeLoadError() {
        AdError error = nextLoadError;
        nextLoadError = null;
        return error;
    }

    /** Used by the stand-in ad classes: answers later on the main looper. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
