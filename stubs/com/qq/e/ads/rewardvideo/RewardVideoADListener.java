// Stand-in for an outside ad SDK (the "gdt" SDK), not the real SDK; written only from how this project calls it.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {
    void onADLoad();
    void onVideoCached();
    void onADShow();
    void onADExpose();
    void onReward(Map<String, Object> map);
    void onADClick();
    void onVideoComplete();
    void onADClose();
    void onError(AdError error);
}
