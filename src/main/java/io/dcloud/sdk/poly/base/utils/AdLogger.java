/*
 * Writes debug-level messages to the Android log, under the fixed tag AdLogger or under the
 * caller's tag. String.valueOf turns a null message into "null".
 */
package io.dcloud.sdk.poly.base.utils;

import android.util.Log;

public class AdLogger {
    private static final String TAG = "AdLogger";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        logWithTag(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
