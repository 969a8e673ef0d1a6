/*
 * Robolectric tests that drive the ks adapter through each ad type and check the events reported
 * to the shared Host, reading back the static fields of the `KsAdSDK` and `KsBaseAd` test classes.
 * Each test loads a type number with a slot id (1 splash, 4 feed, 7 full-screen, 9 reward, 10
 * draw, 14 content page, 15 interstitial, going by the test names). It then shows, renders or
 * clicks the ad and compares the ordered event list. Other tests cover privacy and personal-ad
 * switches, slot-id checks made before any SDK call, bidding notices, and content-page fetch
 * versus show.
 */
package io.dcloud.sdk.poly.adapter.ks;

import static java.util.Collections.singletonList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsBaseAd;
import com.kwad.sdk.api.KsCustomController;

import io.dcloud.Host;
import io.dcloud.host.core.channel.ads.base.entry.AdEntryBase;
import io.dcloud.sdk.core.module.DCBaseAd;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.poly.base.config.ThirdSlotConfig;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KsAdapterTest {
    private final Host host = new Host();
    private final KSADAdapter adapter = new KSADAdapter();

    @Before
    public void reset() {
        // `KsAdSDK` keeps config, personal switch, eCPM, last scene and any pending failure in
        // static fields, so each test starts from the defaults here rather than from what an
        // earlier test left.
        KsAdSDK.reset();
    }

    private ViewGroup content() {
        return host.activity.findViewById(android.R.id.content);
    }

    private static KsBaseAd ad(Object o) throws Exception {
        // Finds the ad object by reflection: the first public field (inherited ones included)
        // whose type is `KsBaseAd` or a subtype, returned by value. It returns null when no such
        // field exists.
        for (Field f : o.getClass().getFields()) if (KsBaseAd.class.isAssignableFrom(f.getType())) return (KsBaseAd) f.get(o);
        return null;
    }

    @Test
    public void splashShowsInContainer() {
        DCBaseAdLoader loader = host.load(adapter, 1, "1001", false);
        FrameLayout container = new FrameLayout(host.activity);
        content().addView(container);
        loader.showIn(container);
        Host.idle();
        container.getChildAt(0).performClick();
        // The click comes after close because it is performed only after idling.
        assertEquals(Arrays.asList("loaded", "show", "end", "close", "click"), host.events);
    }

    @Test
    public void fullScreenShows() {
        host.load(adapter, 7, "1001", false).show(host.activity);
        Host.idle();
        assertEquals(Arrays.asList("loaded", "show", "end", "close"), host.events);
    }

    @Test
    public void feedRendersShowsAndClicks() {
        host.load(adapter, 4, "1001", false);
        // A type 4 load yields two entries in the host.
        assertEquals(2, host.entries.size());
        DCBaseAd entry = host.entry(0);
        entry.render();
        Host.idle();
        View view = entry.getExpressAdView(host.activity);
        content().addView(view);
        view.performClick();
        assertEquals(Arrays.asList("loaded", "rendered", "show", "clicked"), host.events);
    }

    @Test
    public void drawRendersShowsAndPlays() {
        host.load(adapter, 10, "1001", false);
        DCBaseAd entry = host.entry(0);
        entry.render();
        Host.idle();
        View view = entry.getExpressAdView(host.activity);
        content().addView(view);
        // A second idle after attaching the view lets callbacks that follow the attach run before
        // the click.
        Host.idle();
        view.performClick();
        assertEquals(Arrays.asList("loaded", "rendered", "show", "start", "videoEnd", "clicked"), host.events);
    }

    @Test
    public void rewardShowsAndRewards() {
        host.load(adapter, 9, "1001", false).show(host.activity);
        Map<String, String> extra = new HashMap<>();
        extra.put("thirdUserId", "u1");
        extra.put("extraData", "x1");
        // The extra-data map is read from the scene of the most recent load, which `KsAdSDK`
        // records on every load call. So this checks the load request before any show callback
        // runs.
        assertEquals(extra, KsAdSDK.lastScene.rewardCallbackExtraData);
        Host.idle();
        assertEquals(Arrays.asList("loaded", "show", "reward:{\"provider\":\"ks\"}", "end", "close"), host.events);
    }

    @Test
    public void interstitialShows() {
        host.load(adapter, 15, "1001", false).show(host.activity);
        Host.idle();
        assertEquals(Arrays.asList("loaded", "show", "end", "close"), host.events);
    }

    @Test
    public void contentPageEmbedsOrOpensActivity() {
        KSContentPage fetched = (KSContentPage) host.load(adapter, 14, "1001", false);
        assertSame(fetched.ksContentPage.getFragment(), fetched.getContentPage());
        // Runs twice, once closing the page through its back view and once by back press. Either
        // path must finish the activity and drop the page from `ContentPageUtils` under its
        // pageId.
        for (boolean backPress : new boolean[]{false, true}) {
            host.events.clear();
            KSContentPage page = (KSContentPage) host.load(adapter, 14, "1001", false);
            page.show(host.activity);
            // `show` starts `KSContentPageActivity`; the test builds that activity from the
            // captured intent to check which fragment it hosts.
            Intent intent = shadowOf(host.activity).getNextStartedActivity();
            KSContentPageActivity a = Robolectric.buildActivity(KSContentPageActivity.class, intent).setup().get();
            assertSame(page.ksContentPage.getFragment(), a.getSupportFragmentManager().findFragmentById(R.id.dcloud_content_page_contenter));
            assertEquals(Arrays.asList("loaded", "show", "start:ks_item_1001", "complete:ks_item_1001"), host.events);
            if (backPress) a.onBackPressed(); else a.findViewById(R.id.dcloud_back_content_page).performClick();
            assertTrue(a.isFinishing());
            assertNull(ContentPageUtils.getInstance().get(a.pageId));
        }
    }

    @Test
    public void privacyAndPersonalAdReachSdk() {
        Map<String, Boolean> privacy = new HashMap<>();
        privacy.put("is_can_use_location", false);
        adapter.updatePrivacyConfig(privacy);
        // `reset()` set `KsAdSDK.config` to null, and only `init` sets it again. Clearing the
        // initialized flag makes this load run init, so the controller can be read below.
        KSInit.getInstance().initialized = false;
        host.load(adapter, 9, "1001", false);
        KsCustomController controller = KsAdSDK.config.customController;
        assertFalse(controller.canReadLocation());
        // Phone state stays allowed because the privacy map only names location.
        assertTrue(controller.canUsePhoneState());
        adapter.setPersonalAd(false);
        assertFalse(KsAdSDK.personalRecommend);
        adapter.updatePrivacyConfig(null);
    }

    @Test
    public void badSlotIdsFailBeforeSdk() {
        // The first element of each row is the ad type and the rest are slot ids to reject: "abc"
        // (not numeric), "-5" (negative), and for type 1 also "0".
        String[][] cases = {{"9", "abc", "-5"}, {"7", "abc", "-5"}, {"15", "abc", "-5"}, {"4", "abc", "-5"},
                {"14", "abc", "-5"}, {"1", "0", "abc"}, {"10", "abc"}};
        for (String[] c : cases) {
            for (int i = 1; i < c.length; i++) {
                host.events.clear();
                host.load(adapter, Integer.parseInt(c[0]), c[i], false);
                assertEquals(c[0] + ":" + c[i], singletonList("fail:-9999:"), host.events);
                // Every load records its scene in `lastScene`, which `reset()` nulls, so null here
                // means the rejected id never reached the SDK.
                assertNull(KsAdSDK.lastScene);
            }
        }
    }

    @Test
    public void biddingReachesSdkAndEcpmOnlyForRealtime() throws Exception {
        // `KsBaseAd` copies `KsAdSDK.ecpm` when an ad is constructed, so every ad loaded below
        // reports 321.
        KsAdSDK.ecpm = 321;
        for (int t : new int[]{1, 4, 7, 9, 10, 15}) {
            for (boolean realtime : new boolean[]{true, false}) {
                DCBaseAdLoader loader = host.load(adapter, t, "1001", realtime);
                // For feed (4) and draw (10) the ad object sits in the first entry; for the other
                // types it sits in the loader itself.
                AdEntryBase e = t == 4 || t == 10 ? host.entries.get(0) : loader;
                KsBaseAd ad = ad(e);
                if (e instanceof DCBaseAd) {
                    if (realtime) ((DCBaseAd) e).biddingSuccess(500, 300); else ((DCBaseAd) e).biddingFail(700, 1, 0);
                } else if (realtime) loader.biddingSuccess(500, 300); else loader.biddingFail(700, 1, 0);
                if (realtime) {
                    // A win passes the second argument of `biddingSuccess(500, 300)` to
                    // `setBidEcpm`, and `getBiddingECPM` gives the SDK's 321.
                    assertEquals("type " + t, 300, ad.bidEcpm);
                    assertEquals("type " + t, 321, e.getBiddingECPM());
                } else {
                    // A loss reports exposure failure code 2 with the first argument of
                    // `biddingFail(700, 1, 0)` as `winEcpm`, and the SDK's eCPM must not be used.
                    assertEquals("type " + t, 2, ad.exposureFailedCode);
                    assertEquals("type " + t, 700, ad.exposureFailedReason.winEcpm);
                    assertNotEquals("type " + t, 321, e.getBiddingECPM());
                }
            }
        }
    }

    @Test
    public void contentPageIsFetchedOrShownNotBoth() {
        KSContentPage fetched = (KSContentPage) host.load(adapter, 14, "1001", false);
        fetched.getContentPage();
        // A page already taken with `getContentPage` must not start the activity when shown; the
        // two paths are told apart by tid 112 versus 111.
        fetched.show(host.activity);
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        assertEquals("112", fetched.getTid());
        KSContentPage shown = (KSContentPage) host.load(adapter, 14, "1001", false);
        shown.show(host.activity);
        assertNull(shown.getContentPage());
        assertEquals("111", shown.getTid());
    }

    @Test
    public void feedEmptyFillFailsWithNoFillMessage() {
        // The loader is built by hand rather than through `host.load` so the test can feed
        // `onFeedAdLoad` an empty list itself.
        KSFeedAdLoader loader = (KSFeedAdLoader) adapter.getAd(host.activity, Host.slot(4));
        loader.setListener(host);
        loader.setSlotAdInfo(new ThirdSlotConfig().setSlotId("1001"));
        loader.loadAd(new HashMap<>());
        loader.onFeedAdLoad(Collections.emptyList());
        Host.idle();
        // An empty list must turn into code -40003 with the no-fill message, not a successful
        // load.
        assertEquals(singletonList("fail:-40003:广告无填充"), host.events);
    }
}
