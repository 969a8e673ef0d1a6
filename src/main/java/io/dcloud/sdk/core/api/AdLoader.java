/*
 * Declares the listeners through which loaders and feed entries tell the host about an ad's life:
 * video-style ads report show, click, close, play end, skip and show errors, and feed or draw ads
 * report render results, show, click and close. The rewarded, content-page and draw listeners
 * extend these bases, so code holding a base reference tests the subtype before calling the extra
 * methods, as the rewarded adapters do with instanceof.
 */
package io.dcloud.sdk.core.api;

import org.json.JSONObject;

/**
 * The callbacks through which loaders and entries report an ad's events to the host.
 */
public interface AdLoader {

    interface VideoAdInteractionListener {
        void onShow();

        void onClick();

        void onClose();

        /**
         * Adapters pass a fixed code here and put the provider's own code and message into the
         * text.
         */
        void onShowError(int code, String message);

        void onVideoPlayEnd();

        void onSkip();
    }

    interface RewardVideoAdInteractionListener extends VideoAdInteractionListener {
        void onReward(JSONObject reward);
    }

    interface ContentPageVideoListener extends VideoAdInteractionListener {
        void onStart(ContentPage.ContentPageItem item);

        void onPause(ContentPage.ContentPageItem item);

        void onResume(ContentPage.ContentPageItem item);

        void onComplete(ContentPage.ContentPageItem item);

        void onError(ContentPage.ContentPageItem item);
    }

    interface FeedAdInteractionListener {
        void onRenderSuccess();

        void onRenderFail();

        void onShow();

        void onShowError();

        void onClicked();

        void onClosed(String message);
    }

    interface DrawAdInteractionListener extends FeedAdInteractionListener {
        void onStart();

        void onEnd();

        void onPause();

        void onResume();
    }
}
