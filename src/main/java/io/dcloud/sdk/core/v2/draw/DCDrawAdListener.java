/*
 * Callback contract for draw ads. It adds playback start, end, pause and resume events to the
 * feed-ad callbacks, which it redeclares unchanged.
 */
package io.dcloud.sdk.core.v2.draw;

import io.dcloud.sdk.core.v2.feed.DCFeedAdListener;

public interface DCDrawAdListener extends DCFeedAdListener {
    void onStart();

    void onEnd();

    void onPause();

    void onResume();

    @Override
    void onRenderSuccess();

    @Override
    void onRenderFail();

    @Override
    void onShow();

    @Override
    void onShowError();

    @Override
    void onClick();

    @Override
    void onClosed(String msg);
}
