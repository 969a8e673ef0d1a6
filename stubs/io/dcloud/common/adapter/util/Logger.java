// Stand-in for the app runtime that hosts the ad feature modules; a plain stand-in, not the real host.
package io.dcloud.common.adapter.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
