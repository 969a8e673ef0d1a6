// Stand-in for the app runtime that hosts the ad feature modules; a plain stand-in, not the real host.
package io.dcloud.common.util;

import android.graphics.Color;

public class PdrUtil {
    public static boolean isEmpty(Object obj) {
        return obj == null || (obj instanceof String && ((String) obj).isEmpty());
    }

    public static int stringToColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return -1;
        }
    }
}
