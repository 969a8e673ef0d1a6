/*
 * Tests loader rules through the gdt rewarded and feed loaders. An empty slot id fails at once
 * with -9999. A load with no answer fails with -5500 after the slot's timeout. A late result after
 * a failure adds nothing, while a fresh load on the same loader reports again. The file also pins
 * AdUtil.getOrDefault and AdErrorUtil's message lookup.
 */
package io.dcloud.sdk.core.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.e.comm.managers.GDTAdSdk;

import io.dcloud.Host;
import io.dcloud.host.core.data.AdLoadParams;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.AdUtil;
import io.dcloud.sdk.poly.adapter.gdt.GDTADAdapter;
import io.dcloud.sdk.poly.adapter.gdt.GDTFeedAdEntry;
import io.dcloud.sdk.poly.adapter.gdt.GDTRewardAd;
import io.dcloud.sdk.poly.base.config.ThirdSlotConfig;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAdLoaderTest {
    private final Host host = new Host();

    private GDTRewardAd reward() {
        GDTRewardAd l = (GDTRewardAd) new GDTADAdapter().getAd(host.activity, Host.slot(9));
        l.setListener(host);
        return l;
    }

    private static void idleFor(long ms) {
        // Moves the main looper's clock forward by ms, running every task due in that span,
        // including delayed timeout posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void emptySlotIdFailsWithoutLoading() {
        GDTRewardAd a = reward();
        // A config with no slot id here, and below an AdLoadParams with an empty one; both fail
        // with -9999 and an empty message, and neither creates the SDK ad.
        a.setSlotAdInfo(new ThirdSlotConfig());
        a.loadAd(new HashMap<>());
        GDTRewardAd b = reward();
        b.loadAd(new AdLoadParams().setSlotId(""), new HashMap<>());
        // Idles past the 5000 ms default timeout, so the list also proves that no timeout event
        // follows the early failure.
        idleFor(6000);
        assertEquals(Arrays.asList("fail:-9999:", "fail:-9999:"), host.events);
        assertNull(a.rewardVideoAd);
        assertNull(b.rewardVideoAd);
    }

    @Test
    public void unansweredLoadTimesOutAtSlotTimeout() {
        // the stand-in answers at once on the main looper, so this loader's SDK request never goes out
        GDTRewardAd l = new GDTRewardAd(Host.slot(9), host.activity) {
            @Override
            public void load() {
            }
        };
        l.setListener(host);
        l.setSlotAdInfo(new ThirdSlotConfig().setSlotId("s1").setTimeout(1000));
        l.loadAd(new HashMap<>());
        // At 999 ms nothing is reported; the 1000th ms fires fail:-5500:timeout.
        idleFor(999);
        assertEquals(Collections.emptyList(), host.events);
        idleFor(1);
        assertEquals(Arrays.asList("fail:-5500:timeout"), host.events);
    }

    @Test
    public void onlyFirstResultCounts() {
        GDTAdSdk.failNextLoad(4001, "no ad");
        GDTRewardAd r = (GDTRewardAd) host.load(new GDTADAdapter(), 9, "s1", false);
        // A cache callback after the load already failed adds no event; the loaded that follows
        // comes from the feed load, as the gdt entries show.
        r.onVideoCached();
        host.load(new GDTADAdapter(), 4, "f1", false);
        idleFor(6000);
        assertEquals(Arrays.asList("fail:4001:no ad", "loaded"), host.events);
        assertEquals(2, host.entries.size());
        assertEquals("gdt", host.entry(1).getType());
        assertEquals(GDTFeedAdEntry.class, host.entries.get(0).getClass());
    }

    @Test
    public void sameLoaderReportsEachLoad() {
        GDTAdSdk.failNextLoad(4001, "no ad");
        GDTRewardAd r = (GDTRewardAd) host.load(new GDTADAdapter(), 9, "s1", false);
        // Loading the same loader again after its failure still reports loaded, so the one-result
        // rule applies per loadAd call.
        r.loadAd(new HashMap<>());
        idleFor(6000);
        assertEquals(Arrays.asList("fail:4001:no ad", "loaded"), host.events);
    }

    @Test
    public void utilRules() {
        Map<String, Boolean> m = new HashMap<>();
        m.put("n", null);
        m.put("f", false);
        // getOrDefault returns the default for a null map or a missing key, but a stored null
        // comes back as null rather than the default.
        assertEquals(true, AdUtil.getOrDefault(null, "f", true));
        assertEquals(true, AdUtil.getOrDefault(m, "x", true));
        assertEquals(false, AdUtil.getOrDefault(m, "f", true));
        assertNull(AdUtil.getOrDefault(m, "n", true));
        assertEquals("广告无填充", AdErrorUtil.getErrorMsg(200000));
        assertEquals("广告不可用或已过期，请重新请求", AdErrorUtil.getErrorMsg(-5008));
        assertEquals("参数不能为空", AdErrorUtil.getErrorMsg(-5014));
        // Codes without a message, such as -5000 and 12345, map to an empty string.
        assertEquals("", AdErrorUtil.getErrorMsg(-5000));
        assertEquals("", AdErrorUtil.getErrorMsg(12345));
    }
}
