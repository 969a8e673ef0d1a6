// Stand-in for the app runtime that hosts the ad feature modules; a plain stand-in, not the real host.
package io.dcloud.common.adapter.util;

import android.content.Context;

public class SP {
    private static volatile Context appContext;

    public static void setBundleData(Context context, String bundleName, String key, String value) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        appContext.getSharedPreferences(bundleName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getBundleData(String bundleName, String key) {
        Context context = appContext;
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(bundleName, Context.MODE_PRIVATE).getString(key, null);
    }

    public static Context getContext() {
        return appContext;
    }
}
