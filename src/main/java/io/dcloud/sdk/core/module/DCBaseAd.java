package io.dcloud.sdk.core.module;

import android.app.Activity;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;

/**
 * Base of every feed and draw entry that a loader returns; the host sets its feed callback.
 */
public abstract class DCBaseAd extends FeedAdEntry {
    /**
     * Null until the host sets it. Subclasses check it before every forward, so events that arrive
     * earlier are dropped.
     */
    private AdLoader.FeedAdInteractionListener feedAdCallback;

    public DCBaseAd(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);
    }

    public AdLoader.FeedAdInteractionListener getFeedAdCallback() {
        return feedAdCallback;
    }

    @Override
    public void setFeedAdCallback(AdLoader.FeedAdInteractionListener feedAdCallback) {
        this.feedAdCallback = feedAdCallback;
    }
}
