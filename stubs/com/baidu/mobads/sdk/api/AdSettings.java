// Stand-in for an outside ad SDK (the "bd" SDK), written for this project's build and tests; not the real SDK.
package com.baidu.mobads.sdk.api;

public class AdSettings {
	public static final String SDK_VERSION = "1.0.0-standin";

	/** eCPM that every ad object created from now on reports. */
	public static int ecpm = 100;

	static boolean failPending;
	static int failCode;
	static String failMessage;

	public static String getSDKVersion() {
		return SDK_VERSION;
	}

	/** Test hook: the next load of any format answers through its error callback. One-shot. */
	public static void failNextLoad(int code, String message) {
		failPending = true;
		failCode = code;
		failMessage = message;
	}
}
