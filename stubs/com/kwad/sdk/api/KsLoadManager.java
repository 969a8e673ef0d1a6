// Stand-in for an outside ad SDK (the "ks" SDK), not the real SDK; written only from how this project calls it.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

/** Every load answers later on the main looper: onError for a failNextLoad, otherwise adNum ads (1 if unset). */
public class KsLoadManager {
    KsLoadManager() {
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    private static int count(KsScene scene) {
        return scene != null && scene.adNum > 0 ? scene.adNum : 1;
    }

    /**
     * No request is made and results come from local state, whereas the real SDK fetches ads for
     * the scene over the network.
     */
    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        final Object[] failure = KsAdSDK.takeFailure(scene);
        KsAdSDK.post(() -> {
            if (failure != null) {
                listener.onError((Integer) failure[0], (String) failure[1]);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        final Object[] failure = KsAdSDK.takeFailure(scene);
        KsAdSDK.post(() -> {
            if (failure != null) {
                listener.onError((Integer) failure[0], (String) failure[1]);
                return;
            }
            List<KsRewardVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new KsRewardVideoAd(scene));
            }
            listener.onRequestResult(ads.size());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        final Object[] failure = KsAdSDK.takeFailure(scene);
        KsAdSDK.post(() -> {
            if (failure != null) {
                listener.onError((Integer) failure[0], (String) failure[1]);
                return;
            }
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new KsFullScreenVideoAd(scene));
            }
            listener.onRequestResult(ads.size());
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(final KsScene scene, final InterstitialAdListener listener) {
        final Object[] failure = KsAdSDK.takeFailure(scene);
        KsAdSDK.post(() -> {
            if (failure != null) {
                listener.onError((Integer) failure[0], (String) failure[1]);
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new KsInterstitialAd(scene));
            }
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadConfigFeedAd(final KsScene scene, final FeedAdListener listener) {
        final Object[] failure = KsAdSDK.takeFailure(scene);
        KsAdSDK.post(() -> {
            if (failure != null) {
                listener.onError((Integer) failure[0], (String) failure[1]);
                return;
            }
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new KsFeedAd(scene));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadDrawAd(final KsScene scene, final DrawAdListener listener) {
        final Object[] failure = KsAdSDK.takeFailure(scene);
        KsAdSDK.post(() -> {
            if (failure != null) {
                listener.onError((Integer) failure[0], (String) failure[1]);
                return;
            }
            List<KsDrawAd> ads = new ArrayList<>();
            for (int i = 0; i < count(scene); i++) {
                ads.add(new KsDrawAd(scene));
            }
            listener.onDrawAdLoad(ads);
        });
    }

    /** Returns the page at once; a pending failNextLoad surfaces later as onLoadError(page, message). */
    public KsContentPage loadContentPage(KsScene scene) {
        Object[] failure = KsAdSDK.takeFailure(scene);
        return new KsContentPage(scene, failure == null ? null : (String) failure[1]);
    }
}
