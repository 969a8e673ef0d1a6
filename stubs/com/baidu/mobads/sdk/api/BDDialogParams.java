// Stand-in for an outside ad SDK (the "bd" SDK), written for this project's build and tests; not the real SDK.
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
	public final int dialogType;
	public final int animStyle;

	private BDDialogParams(int dialogType, int animStyle) {
		this.dialogType = dialogType;
		this.animStyle = animStyle;
	}

	public static class Builder {
		private int dialogType;
		private int animStyle;

		public Builder setDlDialogType(int type) {
			this.dialogType = type;
			return this;
		}

		public Builder setDlDialogAnimStyle(int style) {
			this.animStyle = style;
			return this;
		}

		public BDDialogParams build() {
			return new BDDialogParams(dialogType, animStyle);
		}
	}
}
