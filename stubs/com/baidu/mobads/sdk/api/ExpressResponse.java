// Stand-in for an outside ad SDK (the "bd" SDK), written for this project's build and tests; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

/** One feed ad: a plain View that reports a click, and exposure when first attached to a window. */
public class ExpressResponse extends AdObject {
	public interface ExpressInteractionListener {
		void onAdRenderSuccess();

		void onAdRenderFail(int code, String message);

		void onAdExposed();

		void onAdClick();

		void onAdClose();
	}

	private final View view;
	private ExpressInteractionListener listener;
	private boolean exposed;

	ExpressResponse(Context context) {
		ready = true;
		view = new View(context);
		view.setOnClickListener(v -> {
			if (listener != null) {
				listener.onAdClick();
			}
		});
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (!exposed && listener != null) {
					exposed = true;
					listener.onAdExposed();
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
			}
		});
	}

	public void setInteractionListener(ExpressInteractionListener listener) {
		this.listener = listener;
	}

	public View getExpressAdView() {
		return view;
	}

	/** Answers later on the main looper: success, or failure once destroyed. */
	public void render() {
		post(() -> {
			if (listener == null) {
				return;
			}
			if (isReady()) {
				listener.onAdRenderSuccess();
			} else {
				listener.onAdRenderFail(ERROR_NOT_READY, "ad is destroyed");
			}
		});
	}
}
