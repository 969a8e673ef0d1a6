// Stand-in for an outside ad SDK (the "bd" SDK), written for this project's build and tests; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
	/** App sid of the last init() call. */
	public static String initializedAppsid;

	private final String appsid;

	private BDAdConfig(String appsid) {
		this.appsid = appsid;
	}

	public void init() {
		initializedAppsid = appsid;
	}

	public static class Builder {
		private String appsid;

		public Builder setAppsid(String appsid) {
			this.appsid = appsid;
			return this;
		}

		public Builder setDialogParams(BDDialogParams params) {
			// download dialogs do not exist in the stand-in
			return this;
		}

		public BDAdConfig build(Context context) {
			return new BDAdConfig(appsid);
		}
	}
}
