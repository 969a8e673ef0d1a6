// Stand-in for an outside ad SDK (the "gdt" SDK), not the real SDK; written only from how this project calls it.
package com.qq.e.comm.managers.setting;

/** Last values set (null = never set). */
public class GlobalSetting {
    public static volatile Integer personalizedState;
    public static volatile Boolean agreeReadAndroidId;
    public static volatile Boolean agreeReadDeviceId;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static void setAgreeReadAndroidId(boolean agree) {
        agreeReadAndroidId = agree;
    }

    public static void setAgreeReadDeviceId(boolean agree) {
        agreeReadDeviceId = agree;
    }
}
