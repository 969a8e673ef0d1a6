// Stand-in for an outside ad SDK (the "gdt" SDK), not the real SDK; written only from how this project calls it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

/** A loaded express ad; a click reports onADClicked, the first attach to a window reports onADExposure. */
public class NativeExpressADView extends FrameLayout {
    /** Bidding notices received (-1 = none). */
    public volatile int winPrice = -1;
    public volatile int lossPrice = -1;
    public volatile int lossReason = -1;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean valid = true;
    private boolean exposed;

    public NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        GDTAdSdk.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public int getECPM() {
        return GDTAdSdk.ecpm;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    /**
     * adnId is ignored in this stub; only price and reason are kept.
     */
    public void sendLossNotification(int price, int reason, String adnId) {
        lossPrice = price;
        lossReason = reason;
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
    }
}
