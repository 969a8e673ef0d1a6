// Stand-in for an outside ad SDK (the "bd" SDK), written for this project's build and tests; not the real SDK.
package com.baidu.mobads.sdk.api;

/** The privacy switches, kept where a test can read them. */
public class MobadsPermissionSettings {
	public static boolean appList = true;
	public static boolean location = true;
	public static boolean storage = true;
	public static boolean runningApp = true;
	public static boolean readDeviceID = true;
	public static boolean limitPersonalAds = false;

	public static void setPermissionAppList(boolean allow) {
		appList = allow;
	}

	public static void setPermissionLocation(boolean allow) {
		location = allow;
	}

	public static void setPermissionStorage(boolean allow) {
		storage = allow;
	}

	public static void setPermissionRunningApp(boolean allow) {
		runningApp = allow;
	}

	public static void setPermissionReadDeviceID(boolean allow) {
		readDeviceID = allow;
	}

	public static void setLimitPersonalAds(boolean limit) {
		limitPersonalAds = limit;
	}
}
