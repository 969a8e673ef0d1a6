// Stand-in for an outside ad SDK (the "gdt" SDK), not the real SDK; written only from how this project calls it.
package com.qq.e.comm;

import com.qq.e.comm.managers.GDTAdSdk;

/** Shared bidding state of the stand-in ad objects: eCPM, the win/loss notices received (-1 = none), validity. */
public class BiddingRecord {
    public volatile int winPrice = -1;
    public volatile int lossPrice = -1;
    public volatile int lossReason = -1;
    protected volatile boolean valid;

    public int getECPM() {
        return GDTAdSdk.ecpm;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        lossPrice = price;
        lossReason = reason;
    }

    public boolean isValid() {
        return valid;
    }
}
