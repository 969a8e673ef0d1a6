// Stand-in for the app runtime that hosts the ad feature modules; a plain stand-in, not the real host.
package io.dcloud.feature.gg;

import android.content.Context;
import android.content.SharedPreferences;

import io.dcloud.common.adapter.util.SP;

public class AdSplashUtil {
    private static final String PREFS = "ad_show_count";

    public static synchronized void saveADShowCount(String id, String tag) {
        Context context = SP.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = id + "_" + tag;
        sp.edit().putInt(key, sp.getInt(key, 0) + 1).commit();
    }
}
