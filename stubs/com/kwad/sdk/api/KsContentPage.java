// Stand-in for an outside ad SDK (the "ks" SDK), not the real SDK; written only from how this project calls it.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int itemNumber);

        void onLoadFinish(KsContentPage page, int itemNumber);

        void onLoadError(KsContentPage page, String errorMsg);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public static class ContentItem {
        public String id;
        public long videoDuration;
        public int materialType;
    }

    /** The page's fragment: view created -> load events; resumed -> page and video events. */
    public static class PageFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // This returns a blank view, whereas the real SDK's fragment shows the content feed.
            return new View(inflater.getContext());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (page != null) {
                page.reportLoad();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) {
                page.reportEnter();
            }
        }
    }

    public final KsScene scene;
    /** Non-null when a failNextLoad was pending at loadContentPage: reported via onLoadError. */
    public final String loadError;
    /** The one item this page "plays". */
    public final ContentItem item = new ContentItem();
    public final List<OnPageLoadListener> pageLoadListeners = new ArrayList<>();
    public VideoListener videoListener;
    public PageListener pageListener;
    private PageFragment fragment;

    KsContentPage(KsScene scene, String loadError) {
        this.scene = scene;
        this.loadError = loadError;
        item.id = "ks_item_" + (scene == null ? 0 : scene.posId);
        item.videoDuration = 15000L;
        item.materialType = 1;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment();
            fragment.page = this;
        }
        return fragment;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        if (listener != null) {
            pageLoadListeners.add(listener);
        }
    }

    void reportLoad() {
        for (OnPageLoadListener l : new ArrayList<>(pageLoadListeners)) {
            l.onLoadStart(this, 0);
            if (loadError != null) {
                l.onLoadError(this, loadError);
            } else {
                l.onLoadFinish(this, 1);
            }
        }
    }

    void reportEnter() {
        if (loadError != null) {
            return;
        }
        if (pageListener != null) {
            pageListener.onPageEnter(item);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayStart(item);
        }
        // Completion is posted right after start without playing anything, while the real SDK
        // reports it when a video actually finishes.
        KsAdSDK.post(() -> {
            if (videoListener != null) {
                videoListener.onVideoPlayCompleted(item);
            }
        });
    }
}
