// Stand-in for the app runtime that hosts the ad feature modules; a plain stand-in, not the real host.
package io.dcloud.common.util;

public class StringUtil {
    public static String format(String fmt, Object... args) {
        return String.format(fmt, args);
    }
}
