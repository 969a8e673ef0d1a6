/*
 * Tests the gdt adapter through Host, with the SDK's static state reset before each test. It
 * covers event order for splash, feed, full-screen, interstitial, rewarded and draw ads, and
 * privacy and personal-ad flags in GlobalSetting. It also covers bidding, where each loader and
 * entry maps the host's loss reason onto the SDK's code, and the draw button label for each app
 * status.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import io.dcloud.Host;
import io.dcloud.sdk.core.module.DCBaseAd;
import io.dcloud.sdk.core.module.DCBaseAdLoader;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtAdapterTest {
    private final Host host = new Host();
    private final GDTADAdapter adapter = new GDTADAdapter();

    @Before
    public void resetSdk() {
        // Realtime assertions expect 100 as the eCPM, and clearing nextLoadError keeps a pending
        // failure from an earlier test out of the next load.
        GDTAdSdk.ecpm = 100;
        GDTAdSdk.nativeAdPatternType = 2;
        GDTAdSdk.nextLoadError = null;
    }

    @Test
    public void splashLoadsAndShowsInContainer() {
        DCBaseAdLoader loader = host.load(adapter, 1, "s1", false);
        FrameLayout container = new FrameLayout(host.activity);
        loader.showIn(container);
        Host.idle();
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "show", "close", "click"), host.events);
    }

    @Test
    public void feedRendersShowsOnAttachAndClicks() {
        host.load(adapter, 4, "f1", false);
        assertEquals(2, host.entries.size());
        DCBaseAd ad = host.entry(0);
        ad.render();
        Host.idle();
        // show arrives once the view is attached to the activity's content, after rendered and
        // before clicked.
        View view = ad.getExpressAdView(host.activity);
        ((ViewGroup) host.activity.findViewById(android.R.id.content)).addView(view);
        view.performClick();
        assertEquals(Arrays.asList("loaded", "rendered", "show", "clicked"), host.events);
    }

    @Test
    public void fullScreenAndInterstitialUseTheirOwnLoadAndShow() {
        // Types 7 and 15 share GDTFullScreenAd but call different SDK methods: 7 uses
        // loadFullScreenAD and showFullScreenAD, and 15 uses loadAD and show.
        for (int type : new int[] {7, 15}) {
            host.events.clear();
            GDTFullScreenAd ad = (GDTFullScreenAd) host.load(adapter, type, "v" + type, false);
            ad.show(host.activity);
            assertEquals(type == 7 ? "loadFullScreenAD" : "loadAD", ad.interstitialAd.loadMethod);
            assertEquals(type == 7 ? "showFullScreenAD" : "show", ad.interstitialAd.showMethod);
            assertEquals(Arrays.asList("loaded", "show", "end", "close"), host.events);
        }
    }

    @Test
    public void rewardedVideoRewardsWithTransIdAndVerification() {
        GDTRewardAd ad = (GDTRewardAd) host.load(adapter, 9, "r1", false);
        ad.show(host.activity);
        RewardVideoAD sdk = ad.rewardVideoAd;
        assertEquals(Arrays.asList("loaded", "show", "reward:{\"provider\":\"gdt\",\"transId\":\"" + sdk.transId + "\"}",
                "end", "close"), host.events);
        // The slot's user id and extra go into the server-side verification options, with the
        // extra wrapped as JSON.
        assertEquals("u1", sdk.serverSideVerificationOptions.getUserId());
        assertEquals("{\"extra\":\"x1\"}", sdk.serverSideVerificationOptions.getCustomData());
    }

    @Test
    public void drawRendersLayoutThenPlays() {
        host.load(adapter, 10, "d1", false);
        GDTDrawAdEntry ad = (GDTDrawAdEntry) host.entry(0);
        NativeUnifiedADData data = (NativeUnifiedADData) ad.adData;
        // Title and description set on the data before render appear in the layout's title and
        // message views.
        data.title = "T1";
        data.desc = "D1";
        ad.render();
        View view = ad.getExpressAdView(host.activity);
        assertEquals(Arrays.asList("T1", "D1", "浏览"), Arrays.asList(text(view, R.id.dcloud_gdt_draw_ad_title),
                text(view, R.id.dcloud_gdt_draw_ad_message), text(view, R.id.dcloud_gdt_draw_ad_btn)));
        Host.idle();
        // After the looper drains, the draw entry adds start and videoEnd after rendered and show.
        assertEquals(Arrays.asList("loaded", "rendered", "show", "start", "videoEnd"), host.events);
    }

    @Test
    public void privacyPersonalAdAndVersionReachSdk() {
        GlobalSetting.agreeReadAndroidId = null;
        GlobalSetting.agreeReadDeviceId = null;
        // Only phone state is given: android id reading comes out TRUE, while device id reading
        // takes the false value.
        adapter.updatePrivacyConfig(Collections.singletonMap("is_can_use_phone_state", false));
        assertEquals(Boolean.TRUE, GlobalSetting.agreeReadAndroidId);
        assertEquals(Boolean.FALSE, GlobalSetting.agreeReadDeviceId);
        adapter.setPersonalAd(false);
        // Personal ads off stores 1 in personalizedState, and on stores 0.
        assertEquals(Integer.valueOf(1), GlobalSetting.personalizedState);
        adapter.setPersonalAd(true);
        assertEquals(Integer.valueOf(0), GlobalSetting.personalizedState);
        assertEquals(GDTADManager.SDK_VERSION, adapter.getSDKVersion());
    }

    @Test
    public void biddingNoAdRoutingAndDrawButtonRules() {
        GDTSplashAd splash = (GDTSplashAd) host.load(adapter, 1, "s1", true);
        assertEquals(100, splash.getBiddingECPM());
        lossMapped(r -> splash.biddingFail(50, 40, r), () -> splash.splashAd.lossReason);
        splash.biddingSuccess(80, 60);
        assertEquals(80, splash.splashAd.winPrice);
        GDTFullScreenAd full = (GDTFullScreenAd) host.load(adapter, 7, "v1", true);
        lossMapped(r -> full.biddingFail(50, 40, r), () -> full.interstitialAd.lossReason);
        GDTRewardAd reward = (GDTRewardAd) host.load(adapter, 9, "r1", true);
        lossMapped(r -> reward.biddingFail(50, 40, r), () -> reward.rewardVideoAd.lossReason);
        host.load(adapter, 4, "f1", true);
        // The feed's loss reason is read from the entry's express view.
        NativeExpressADView feed = ((GDTFeedAdEntry) host.entry(0)).expressAd;
        lossMapped(r -> host.entry(0).biddingFail(50, 40, r), () -> feed.lossReason);

        // A non-realtime splash reports -1. onNoAD after a successful load is recorded as a show
        // error with the SDK's code, while a failed load is recorded as fail.
        GDTSplashAd plain = (GDTSplashAd) host.load(adapter, 1, "s2", false);
        assertEquals(-1, plain.getBiddingECPM());
        plain.onNoAD(new AdError(5013, "show fail"));
        GDTAdSdk.failNextLoad(4001, "no fill");
        host.load(adapter, 1, "s3", false);
        assertEquals(Arrays.asList("showError:5013:show fail", "fail:4001:no fill"),
                host.events.subList(host.events.size() - 2, host.events.size()));

        host.load(adapter, 10, "d1", true);
        GDTDrawAdEntry draw = (GDTDrawAdEntry) host.entry(0);
        NativeUnifiedADData data = (NativeUnifiedADData) draw.adData;
        lossMapped(r -> draw.biddingFail(50, 40, r), () -> data.lossReason);
        // With appAd true, statuses 0, 1 and 4 get their own labels, 4 showing the progress as
        // 35%. Status 99 falls back to the label used for non-app data.
        data.appAd = true;
        data.progress = 35;
        int[] status = {0, 1, 4, 99};
        String[] label = {"下载", "启动", "35%", "浏览"};
        for (int i = 0; i < status.length; i++) {
            data.appStatus = status[i];
            // render runs again for each status, so the label is recomputed every time.
            draw.render();
            assertEquals(label[i], text(draw.adView, R.id.dcloud_gdt_draw_ad_btn));
        }
    }

    private static void lossMapped(IntConsumer fail, IntSupplier sent) {
        // Host reasons 1, 2 and 5 must reach the SDK as 2, 1 and 10001, so 1 and 2 swap and 5
        // becomes 10001.
        for (int[] c : new int[][] {{1, 2}, {2, 1}, {5, 10001}}) {
            fail.accept(c[0]);
            assertEquals(c[1], sent.getAsInt());
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
