package io.dcloud.sdk.core.util;

import android.os.Handler;

import io.dcloud.sdk.poly.base.utils.MainThreadPoster;

public class MainHandlerUtil {
    /**
     * A handler on the main looper.
     */
    public static Handler getMainHandler() {
        // Splash loaders post show through this handler when they are called off the main thread.
        return MainThreadPoster.getHandler();
    }
}
