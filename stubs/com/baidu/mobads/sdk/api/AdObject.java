// Stand-in for an outside ad SDK (the "bd" SDK), written for this project's build and tests; not the real SDK.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

/** What every stand-in ad object shares: price, bidding notices, validity and the load answer. */
public abstract class AdObject {
	public static final int ERROR_NOT_READY = 3001;

	public interface LoadErrorListener {
		void onAdFailed(int code, String message);
	}

	/** Win and loss notices received; -1 until one arrives. */
	public int winPrice = -1;
	public int lossPrice = -1;
	public int lossReason = -1;

	private final int ecpm = AdSettings.ecpm;
	boolean ready;
	boolean destroyed;

	public int getECPM() {
		return ecpm;
	}

	public boolean isReady() {
		return ready && !destroyed;
	}

	public void sendWinNotice(int price) {
		winPrice = price;
	}

	public void sendLossNotice(int price, int reason) {
		lossPrice = price;
		lossReason = reason;
	}

	public void destroy() {
		destroyed = true;
	}

	static void post(Runnable step) {
		new Handler(Looper.getMainLooper()).post(step);
	}

	/** Answers a load later on the main looper: the failure a test asked for, else the fill. */
	static void answerLoad(final Runnable fill, final LoadErrorListener listener) {
		final boolean fail = AdSettings.failPending;
		final int code = AdSettings.failCode;
		final String message = AdSettings.failMessage;
		AdSettings.failPending = false;
		post(() -> {
			if (fail) {
				listener.onAdFailed(code, message);
			} else {
				fill.run();
			}
		});
	}
}
