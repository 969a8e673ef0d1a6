// Stand-in for the app runtime that hosts the ad feature modules; a plain stand-in, not the real host.
package io.dcloud.common.adapter.util;

import android.content.Context;
import android.content.res.Resources;

public class DeviceInfo {
    public static int getStatusHeight(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            Resources res = context.getResources();
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? res.getDimensionPixelSize(id) : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
