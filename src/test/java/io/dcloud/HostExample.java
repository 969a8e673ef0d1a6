/*
 * Walks each adapter through the slot types listed for it: it loads, then shows, or renders and
 * clicks each entry, and prints the host's events after every step. It then runs a two-loader
 * bidding round, an empty-slot-id load, the two ks reward modules and the ks content page
 * activity, and prints what each produced. Nothing is asserted; the output is meant to be read.
 */
package io.dcloud;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import io.dcloud.common.adapter.util.SP;
import io.dcloud.feature.ad.IRewardModule;
import io.dcloud.feature.ad.ks.ADKSRewardModule;
import io.dcloud.feature.ad.ks.ContentPageAdsActivity;
import io.dcloud.feature.ad.ks.KSFullScreenAD;
import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.module.DCBaseAd;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdUtil;
import io.dcloud.sdk.poly.adapter.bd.BDAdAdapter;
import io.dcloud.sdk.poly.adapter.gdt.GDTADAdapter;
import io.dcloud.sdk.poly.adapter.gdt.GDTRewardAd;
import io.dcloud.sdk.poly.adapter.ks.KSADAdapter;
import io.dcloud.sdk.poly.adapter.ks.KSContentPage;
import io.dcloud.sdk.poly.adapter.ks.KSContentPageActivity;
import io.dcloud.sdk.poly.adapter.ks.KSRewardAd;
import io.dcloud.sdk.poly.adapter.sgm.SGMADAdapter;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does both hosts' part once and prints what comes back; run by the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private final Host host = new Host();

    @Test
    public void run() throws Exception {
        Map<String, Boolean> privacy = new HashMap<>();
        privacy.put("is_can_use_location", false);
        AdUtil.setPersonalAd(host.activity, true);
        IAdAdapter[] adapters = {new GDTADAdapter(), new KSADAdapter(), new BDAdAdapter(), new SGMADAdapter()};
        // Row a lists the slot types run with adapters[a], so both arrays must keep the same order
        // and length.
        int[][] types = {{1, 4, 7, 9, 10, 15}, {1, 4, 7, 9, 10, 14, 15}, {1, 4, 9, 15}, {1, 9}};
        for (int a = 0; a < adapters.length; a++) {
            IAdAdapter adapter = adapters[a];
            adapter.updatePrivacyConfig(privacy);
            adapter.setPersonalAd(true);
            String name = adapter.getClass().getSimpleName();
            System.out.println(name + " SDK " + adapter.getSDKVersion() + ", adapter " + adapter.getAdapterSDKVersion());
            for (int type : types[a]) {
                DCBaseAdLoader loader = run(adapter, type);
                System.out.println(name + " type " + type + ": " + host.events);
                // Only the ks row has type 14, which makes the activity start
                // KSContentPageActivity; the intent is taken from the shadow and that activity is
                // built, so the page's fragment can be checked for being added.
                if (type == 14) {
                    Intent intent = shadowOf(host.activity).getNextStartedActivity();
                    Robolectric.buildActivity(KSContentPageActivity.class, intent).setup();
                    System.out.println("started " + intent.getComponent().getShortClassName() + " with the page's fragment "
                            + ((KSContentPage) loader).getPage().getFragment().isAdded());
                }
            }
        }
        host.events.clear();
        // Both loaders take slot 1001 with realtime on, so each reports an eCPM. gdt is treated as
        // winner and ks as loser with reason 1, and the SDK objects' win price and failure fields
        // show that the notices arrived.
        GDTRewardAd won = (GDTRewardAd) host.load(new GDTADAdapter(), 9, "1001", true);
        KSRewardAd lost = (KSRewardAd) host.load(new KSADAdapter(), 9, "1001", true);
        won.biddingSuccess(won.getBiddingECPM(), lost.getBiddingECPM());
        lost.biddingFail(won.getBiddingECPM(), lost.getBiddingECPM(), 1);
        System.out.println("bidding: gdt won, its SDK got win price " + won.rewardVideoAd.winPrice
                + "; ks lost, its SDK got code " + lost.rewardVideoAd.exposureFailedCode
                + " winEcpm " + lost.rewardVideoAd.exposureFailedReason.winEcpm);
        host.events.clear();
        // An empty slot id; BaseAdLoaderTest shows that this yields fail:-9999 without an SDK
        // load.
        host.load(new GDTADAdapter(), 9, "", false);
        System.out.println("empty slot id: " + host.events);

        // Writes the ks app id 90010 into bundle data before the ks modules are built;
        // KsModulesTest sees the same value as the SDK's appId and the result's mediaId.
        SP.setBundleData(host.activity, "_adio.dcloud.feature.ad.dcloud.ADHandler", "ks_appid", "90010");
        IRewardModule[] modules = {new ADKSRewardModule("a", null, host.activity), new KSFullScreenAD("a", null, host.activity)};
        for (IRewardModule module : modules) {
            host.events.clear();
            // Slot 1001 with the host as listener; the looper is drained after load and again
            // after show, so every callback is in the printed list.
            module.loadReward("1001", "dcloud_1", null, host);
            Host.idle();
            module.showReward();
            Host.idle();
            System.out.println(module.getClass().getSimpleName() + ": " + host.events + " result " + module.getResult());
        }
        Intent intent = new Intent(host.activity, ContentPageAdsActivity.class)
                .putExtra("ADPID", 1001L).putExtra("OPTIONS", "{\"background\":\"#336699\"}");
        ContentPageAdsActivity page = Robolectric.buildActivity(ContentPageAdsActivity.class, intent).setup().get();
        System.out.println("started ContentPageAdsActivity with " + page.getSupportFragmentManager().getFragments().size() + " fragment");
    }

    /** Loads one slot type and shows it, or renders and attaches its entries. */
    private DCBaseAdLoader run(IAdAdapter adapter, int type) {
        // Clears both, so the printed events and the entries check reflect this load alone.
        host.events.clear();
        host.entries = null;
        DCBaseAdLoader loader = host.load(adapter, type, "1001", false);
        FrameLayout container = new FrameLayout(host.activity);
        // A full-size container in the activity, so entry views are attached to a window and a
        // splash has somewhere to show.
        host.activity.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
        // Entry-based types: each entry is rendered, attached and clicked, with the looper drained
        // between steps so rendered comes before show.
        if (host.entries != null) {
            for (int i = 0; i < host.entries.size(); i++) {
                DCBaseAd ad = host.entry(i);
                ad.render();
                Host.idle();
                View view = ad.getExpressAdView(host.activity);
                container.addView(view);
                Host.idle();
                view.performClick();
            }
        } else if (type == 1) {
            loader.showIn(container);
        } else {
            loader.show(host.activity);
        }
        Host.idle();
        return loader;
    }
}
