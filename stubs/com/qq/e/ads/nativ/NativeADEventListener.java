// Stand-in for an outside ad SDK (the "gdt" SDK), not the real SDK; written only from how this project calls it.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADClicked();
    void onADError(AdError error);
    void onADExposed();
    void onADStatusChanged();
}
