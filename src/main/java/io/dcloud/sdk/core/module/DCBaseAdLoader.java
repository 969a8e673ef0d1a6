package io.dcloud.sdk.core.module;

import android.app.Activity;
import android.view.ViewGroup;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;

/**
 * Base of every adapter's loader: the host's video callback, bidding support, show and the
 * two-string init that each loader overrides.
 */
public abstract class DCBaseAdLoader extends BaseAdLoader {
    /**
     * Null until set. Every forward in the adapters checks it first.
     */
    private AdLoader.VideoAdInteractionListener videoAdCallback;

    public DCBaseAdLoader(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void init(Activity activity, String placementId, String initExtra) {
        init(placementId, initExtra);
    }

    public abstract void init(String appId, String appKey);

    public AdLoader.VideoAdInteractionListener getVideoAdCallback() {
        return videoAdCallback;
    }

    public void setVideoAdCallback(AdLoader.VideoAdInteractionListener videoAdCallback) {
        this.videoAdCallback = videoAdCallback;
    }

    /**
     * A real-time bidding slot of a platform that takes part in bidding.
     */
    public boolean isSlotSupportBidding() {
        return isRealtime() && isPlatformSupportBidding();
    }

    public int getAdType() {
        return getSlot().getType();
    }

    /**
     * Does nothing by default. Full-screen loaders override it, and splash loaders override showIn
     * instead.
     */
    public void show(Activity activity) {
    }

    public void showIn(ViewGroup container) {
    }

    public abstract void destroy();

    public abstract boolean isValid();
}
