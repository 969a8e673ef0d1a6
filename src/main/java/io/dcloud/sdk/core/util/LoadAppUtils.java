/*
 * Reads the application's display label from its application info through the package manager, as
 * a string.
 */
package io.dcloud.sdk.core.util;

import android.content.Context;

public class LoadAppUtils {
    /**
     * The application's label.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
