// Stand-in for an outside ad SDK (the "gdt" SDK), not the real SDK; written only from how this project calls it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.BiddingRecord;
import com.qq.e.comm.managers.GDTAdSdk;

import java.util.Arrays;
import java.util.List;

/** A class here (an interface in the real SDK). Public fields may be changed by tests. */
public class NativeUnifiedADData extends BiddingRecord {
    public volatile String title = "gdt stub title";
    public volatile String desc = "gdt stub desc";
    public volatile String iconUrl;
    public volatile boolean appAd;
    public volatile int appStatus;
    public volatile int progress;
    public volatile int adPatternType = GDTAdSdk.nativeAdPatternType;
    private volatile NativeADEventListener eventListener;

    public NativeUnifiedADData() {
        valid = true;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews, List<View> customClickViews) {
        View.OnClickListener click = v -> {
            if (eventListener != null) {
                eventListener.onADClicked();
            }
        };
        for (List<View> views : Arrays.asList(clickViews, customClickViews)) {
            if (views != null) {
                for (View view : views) {
                    view.setOnClickListener(click);
                }
            }
        }
        // Reports exposure on every bind, not when the ad shows on screen as the real SDK does.
        GDTAdSdk.post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, final NativeADMediaListener listener) {
        // Reports video start and completion at once, playing nothing, unlike the real GDT SDK,
        // which reports them as playback starts and ends.
        GDTAdSdk.post(() -> {
            listener.onVideoStart();
            listener.onVideoCompleted();
        });
    }

    public void destroy() {
        valid = false;
    }
}
