// Stand-in for an outside ad SDK (the "gdt" SDK), not the real SDK; written only from how this project calls it.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.BiddingRecord;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD extends BiddingRecord {
    public final String posId;
    /** Options last set (null = never set). */
    public volatile ServerSideVerificationOptions serverSideVerificationOptions;
    /** transId sent with the last onReward (null = no reward yet). */
    public volatile String transId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        serverSideVerificationOptions = options;
    }

    public void loadAD() {
        final AdError error = GDTAdSdk.takeLoadError();
        GDTAdSdk.post(() -> {
            if (error != null) {
                listener.onError(error);
                return;
            }
            valid = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        listener.onADShow();
        listener.onADExpose();
        transId = UUID.randomUUID().toString();
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", transId);
        listener.onReward(reward);
        listener.onVideoComplete();
        listener.onADClose();
    }
}
