// Stand-in for an outside ad SDK (the "gdt" SDK), not the real SDK; written only from how this project calls it.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();
    void onVideoCached();
    void onNoAD(AdError error);
    void onADOpened();
    void onADExposure();
    void onADClicked();
    void onADLeftApplication();
    void onADClosed();
    void onRenderSuccess();
    void onRenderFail();
}
