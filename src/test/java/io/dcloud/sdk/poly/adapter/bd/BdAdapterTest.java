/*
 * Tests the bd adapter end to end through Host. It checks event order for rewarded, splash, feed
 * and interstitial ads, and that privacy and personal-ad settings reach MobadsPermissionSettings.
 * It also checks that bidding eCPM and win or loss notices reach the SDK objects for realtime
 * loads, and the load-fail and show-error codes.
 */
package io.dcloud.sdk.poly.adapter.bd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.AdObject;
import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RewardVideoAd;

import io.dcloud.Host;
import io.dcloud.sdk.core.module.DCBaseAd;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BdAdapterTest {
    private final Host host = new Host();
    private final BDAdAdapter bd = new BDAdAdapter();

    private DCBaseAdLoader load(int type, boolean realtime) {
        // The slot id is "s" plus the type, e.g. "s9" for rewarded video.
        return host.load(bd, type, "s" + type, realtime);
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() {
        BDRewardAd loader = (BDRewardAd) load(9, false);
        loader.show(host.activity);
        Host.idle();
        RewardVideoAd ad = loader.rewardVideoAd;
        // The reward text holds provider bd and the SDK ad's transId, and comes between show and
        // end.
        assertEquals(Arrays.asList("loaded", "show", "reward:{\"provider\":\"bd\",\"transId\":\"" + ad.transId + "\"}",
                "end", "close"), host.events);
        // The slot's user id and extra reach the SDK ad, with the extra wrapped as {"extra":"x1"}.
        assertEquals("u1", ad.userId);
        assertEquals("{\"extra\":\"x1\"}", ad.extra);
    }

    @Test
    public void splashInitsAndShowsInContainer() {
        // Clears the init flag and the recorded app id, so this splash load must initialise again
        // and set bd_app.
        BDInit.getInstance().initialized.set(false);
        BDAdConfig.initializedAppsid = null;
        DCBaseAdLoader loader = load(1, false);
        assertEquals("bd_app", BDAdConfig.initializedAppsid);
        FrameLayout container = new FrameLayout(host.activity);
        loader.showIn(container);
        Host.idle();
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "show", "close", "click"), host.events);
    }

    @Test
    public void feedRendersShowsAndClicks() {
        load(4, false);
        assertEquals(2, host.entries.size());
        DCBaseAd entry = host.entry(0);
        entry.render();
        Host.idle();
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        View view = entry.getExpressAdView(host.activity);
        content.addView(view);
        view.performClick();
        // Render is drained before the view is attached and clicked, giving rendered, show and
        // clicked in that order.
        assertEquals(Arrays.asList("loaded", "rendered", "show", "clicked"), host.events);
    }

    @Test
    public void interstitialLoadsAndShows() {
        load(15, false).show(host.activity);
        Host.idle();
        assertEquals(Arrays.asList("loaded", "show", "end", "close"), host.events);
    }

    @Test
    public void privacyAndPersonalAdReachSdk() {
        // Set false first: the config has no key for it, yet it comes out true, so
        // updatePrivacyConfig writes it.
        MobadsPermissionSettings.runningApp = false;
        Map<String, Boolean> config = new HashMap<>();
        config.put("is_can_get_install_app_list", false);
        config.put("is_can_use_location", true);
        config.put("is_can_use_storage", false);
        config.put("is_can_use_phone_state", false);
        bd.updatePrivacyConfig(config);
        // The order is app list, location, storage, running app, device id; the three given flags
        // pass through, and readDeviceID is false, as is_can_use_phone_state is.
        assertArrayEquals(new boolean[]{false, true, false, true, false}, new boolean[]{MobadsPermissionSettings.appList,
                MobadsPermissionSettings.location, MobadsPermissionSettings.storage,
                MobadsPermissionSettings.runningApp, MobadsPermissionSettings.readDeviceID});
        // Personal ads off sets limitPersonalAds, and on clears it.
        bd.setPersonalAd(false);
        assertTrue(MobadsPermissionSettings.limitPersonalAds);
        bd.setPersonalAd(true);
        assertEquals(false, MobadsPermissionSettings.limitPersonalAds);
    }

    @Test
    public void biddingEcpmOnlyForRealtimeAndNoticesReachSdk() {
        // A non-realtime splash reports -1, and realtime loaders report AdSettings.ecpm.
        assertEquals(-1, load(1, false).getBiddingECPM());
        for (int type : new int[]{1, 9, 15}) {
            DCBaseAdLoader loader = load(type, true);
            assertEquals(AdSettings.ecpm, loader.getBiddingECPM());
            AdObject ad = type == 1 ? ((BDSplashAd) loader).splashAd
                    : type == 9 ? ((BDRewardAd) loader).rewardVideoAd : ((BDInterstitialAd) loader).interstitialAd;
            // Success stores the first price, 300, as winPrice; failure stores its first price,
            // 400, as lossPrice and passes reason 2 through unchanged.
            loader.biddingSuccess(300, 200);
            loader.biddingFail(400, 300, 2);
            assertArrayEquals(new int[]{300, 400, 2}, new int[]{ad.winPrice, ad.lossPrice, ad.lossReason});
        }
        load(4, false);
        // A non-realtime feed entry reports 0, unlike the -1 from loaders.
        assertEquals(0, host.entries.get(0).getBiddingECPM());
        load(4, true);
        BDFeedAdEntry entry = (BDFeedAdEntry) host.entries.get(0);
        assertEquals(AdSettings.ecpm, entry.getBiddingECPM());
        entry.biddingSuccess(300, 200);
        entry.biddingFail(400, 300, 2);
        assertArrayEquals(new int[]{300, 400, 2},
                new int[]{entry.expressAd.winPrice, entry.expressAd.lossPrice, entry.expressAd.lossReason});
    }

    @Test
    public void loadFailAndShowErrors() {
        // Only the first of the two rewarded loads fails, and the second loads normally.
        AdSettings.failNextLoad(40001, "no fill");
        load(9, false);
        DCBaseAdLoader loader = load(9, false);
        // Show with a null activity gives -5014, and show after destroy gives -5008, each with
        // AdErrorUtil's message for that code.
        loader.show(null);
        loader.destroy();
        loader.show(host.activity);
        assertEquals(Arrays.asList("fail:40001:no fill", "loaded", "showError:-5014:" + AdErrorUtil.getErrorMsg(-5014),
                "showError:-5008:" + AdErrorUtil.getErrorMsg(-5008)), host.events);
    }
}
