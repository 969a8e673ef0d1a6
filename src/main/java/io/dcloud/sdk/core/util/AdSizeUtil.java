package io.dcloud.sdk.core.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSizeUtil {
    /**
     * Converts a slot size in pixels; 0 or less stands for the whole screen (its width when
     * isWidth). With toDp the result is in dp, as the SDKs' ad sizes take it.
     */
    public static float convertSize(int size, Context context, boolean isWidth, boolean toDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float px = size > 0 ? size : (isWidth ? dm.widthPixels : dm.heightPixels);
        // For example, size 0 with a width of 1080 px at density 3 gives 360 dp. Size 540 with
        // toDp false gives 540.
        return toDp ? px / dm.density : px;
    }
}
