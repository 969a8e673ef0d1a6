package io.dcloud.sdk.core.api;

import android.app.Activity;
import android.view.View;

/**
 * A feed or draw ad handed to the host: it renders, gives its view and reports to its callback.
 */
public interface FeedAd {
    void render();

    /**
     * bd entries return null when no ad is held or its view already has a parent.
     */
    View getExpressAdView(Activity activity);

    void destroy();

    boolean isValid();

    void setFeedAdCallback(AdLoader.FeedAdInteractionListener callback);
}
