package io.dcloud.sdk.core.util;

public class TidUtil {
    /**
     * The report id of a provider type: the type and the number joined, e.g. "gdt_0".
     */
    public static String getTid(String type, int n) {
        // A null type gives "null_1", and a negative n gives a result such as "gdt_-1".
        return type + "_" + n;
    }
}
