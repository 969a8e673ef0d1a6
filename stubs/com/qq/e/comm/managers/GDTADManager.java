// Stand-in for an outside ad SDK (the "gdt" SDK), not the real SDK; written only from how this project calls it.
package com.qq.e.comm.managers;

public class GDTADManager {
    public static final String SDK_VERSION = "4.0.0.stub";
    private static final GDTADManager INSTANCE = new GDTADManager();
    private final AppStatus appStatus = new AppStatus();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    public static class AppStatus {
        public String getAPPVersion() {
            return SDK_VERSION;
        }
    }
}
