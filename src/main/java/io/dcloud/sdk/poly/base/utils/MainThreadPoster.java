package io.dcloud.sdk.poly.base.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {
    /**
     * Created on first use. getHandler is synchronized on the class, so concurrent first calls
     * still share one handler.
     */
    private static Handler handler;

    /**
     * The one handler on the main looper that results and timeouts are posted to.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
