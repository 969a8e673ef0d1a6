// Stand-in for an outside ad SDK (the "bd" SDK), written for this project's build and tests; not the real SDK.
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
	public static class Builder {
		public Builder setDlDialogType(int type) {
			return this;
		}

		public Builder setDlDialogAnimStyle(int style) {
			return this;
		}

		public BDDialogParams build() {
			return new BDDialogParams();
		}
	}
}
