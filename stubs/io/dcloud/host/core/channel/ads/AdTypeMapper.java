// Stand-in for the ad host (io.dcloud.host.core); a plain stand-in, not the real host.
package io.dcloud.host.core.channel.ads;

import java.util.HashMap;
import java.util.Map;

public class AdTypeMapper {
    private static final AdTypeMapper INSTANCE = new AdTypeMapper();

    private final Map<String, String[]> entries = new HashMap<>();

    private AdTypeMapper() {
    }

    public static AdTypeMapper getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String type, String placementId, String initExtra) {
        if (type == null) {
            return;
        }
        entries.put(type, new String[]{placementId, initExtra});
    }

    public synchronized String getPlacementId(String type) {
        String[] e = type == null ? null : entries.get(type);
        return e == null ? null : e[0];
    }

    public synchronized String getInitExtra(String type) {
        String[] e = type == null ? null : entries.get(type);
        return e == null ? null : e[1];
    }
}
