/*
 * Tests the ks reward, full-screen and content-page modules with Host as listener. Each test
 * starts from a reset SDK, an uninitialised KSInit and the ks app id in bundle data. It then
 * checks the host's event order, the module's result JSON and what the SDK recorded, such as the
 * configured app id and the scene's posId.
 */
package io.dcloud.feature.ad.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;

import io.dcloud.Host;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.feature.ad.IRewardModule;
import io.dcloud.feature.ks.R;
import io.dcloud.sdk.poly.adapter.ks.KSInit;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KsModulesTest {
    private final Host host = new Host();

    @Before
    public void setUp() {
        // Resets the SDK's recorded state, which badAdpidFailsWithoutRequest relies on for a null
        // lastScene, and clears KSInit's flag so each test initialises again with the app id
        // below.
        KsAdSDK.reset();
        KSInit.getInstance().initialized = false;
        SP.setBundleData(host.activity, "_adio.dcloud.feature.ad.dcloud.ADHandler", "ks_appid", "90010");
    }

    /**
     * Drains the looper after load and again after show, so each stage's callbacks are recorded
     * before the next stage starts.
     */
    private void loadAndShow(IRewardModule m, String adpid) {
        m.loadReward(adpid, "d1", null, host);
        Host.idle();
        m.showReward();
        Host.idle();
    }

    private static String result(IRewardModule m) {
        JSONObject r = m.getResult();
        // Drops the time field so the rest of the JSON compares as a fixed string.
        r.remove("time");
        return r.toString();
    }

    private String err(int res, boolean show) {
        // Error text as Host records it: code -9999, the module's resource message and the show
        // flag.
        return "error:-9999:" + host.activity.getString(res) + ":" + show;
    }

    @Test
    public void rewardLoadsShowsAndVerifies() {
        ADKSRewardModule m = new ADKSRewardModule("a", null, host.activity);
        loadAndShow(m, "123");
        assertEquals(Arrays.asList("load", "verify:{'provider':'ks'}", "close:true"), host.events);
        // The result holds the bundle's app id as mediaId, the adpid as slotId, ret 1 and tid 85;
        // the full-screen module gives tid 95 instead.
        assertEquals("{\"mediaId\":\"90010\",\"slotId\":\"123\",\"provider\":\"ks\",\"ret\":1,\"tid\":85}", result(m));
        assertEquals("90010", KsAdSDK.config.appId);
        // The adpid string "123" reaches the SDK as the numeric posId 123.
        assertEquals(123L, KsAdSDK.lastScene.posId);
    }

    @Test
    public void rewardVerifiesOnceWhenPlayEndComesFirst() {
        ADKSRewardModule m = new ADKSRewardModule("a", null, host.activity);
        m.loadReward("123", "d1", null, host);
        Host.idle();
        // Fires play-end, verify and dismiss directly in that order; the list still holds exactly
        // one verify, before close:true.
        m.onVideoPlayEnd();
        m.onRewardVerify();
        m.onPageDismiss();
        assertEquals(Arrays.asList("load", "verify:{'provider':'ks'}", "close:true"), host.events);
    }

    @Test
    public void fullScreenLoadsShowsAndCloses() {
        KSFullScreenAD m = new KSFullScreenAD("a", null, host.activity);
        loadAndShow(m, "456");
        assertEquals(Arrays.asList("load", "close:true"), host.events);
        assertEquals("{\"mediaId\":\"90010\",\"slotId\":\"456\",\"provider\":\"ks\",\"ret\":1,\"tid\":95}", result(m));
    }

    @Test
    public void contentPageShowsFragmentOnColouredPageAndGoesBack() {
        Intent i = new Intent(host.activity, ContentPageAdsActivity.class).putExtra("ADPID", 789L)
                .putExtra("OPTIONS", "{\"background\":\"#FF0000\"}");
        ContentPageAdsActivity a = Robolectric.buildActivity(ContentPageAdsActivity.class, i).setup().get();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.dcloud_content_page_contenter) instanceof KsContentPage.PageFragment);
        assertEquals(789L, KsAdSDK.lastScene.posId);
        // The OPTIONS colour #FF0000 is painted on the fragment container as Color.RED, and the
        // back button then finishes the activity.
        assertEquals(Color.RED, ((ColorDrawable) a.findViewById(R.id.dcloud_content_page_contenter).getBackground()).getColor());
        a.findViewById(R.id.dcloud_back_content_page).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void badAdpidFailsWithoutRequest() {
        // An empty adpid and a non-numeric one both fail before any request: four identical errors
        // with show flag false, and lastScene stays null.
        new ADKSRewardModule("a", null, host.activity).loadReward("", "d1", null, host);
        new ADKSRewardModule("a", null, host.activity).loadReward("abc", "d1", null, host);
        new KSFullScreenAD("a", null, host.activity).loadReward("", "d1", null, host);
        new KSFullScreenAD("a", null, host.activity).loadReward("abc", "d1", null, host);
        Host.idle();
        assertEquals(Collections.nCopies(4, err(R.string.dcloud_ad_error_adpid_null, false)), host.events);
        assertNull(KsAdSDK.lastScene);
    }

    @Test
    public void showingAgainFails() {
        ADKSRewardModule r = new ADKSRewardModule("a", null, host.activity);
        loadAndShow(r, "123");
        // A second show after a finished one gives ad_been_shown for the reward module and
        // load_first for the full-screen one, both with show flag true.
        r.showReward();
        KSFullScreenAD f = new KSFullScreenAD("a", null, host.activity);
        loadAndShow(f, "456");
        f.showReward();
        Host.idle();
        assertEquals(Arrays.asList("load", "verify:{'provider':'ks'}", "close:true", err(R.string.dcloud_ad_error_ad_been_shown, true),
                "load", "close:true", err(R.string.dcloud_ad_error_load_first, true)), host.events);
    }

    @Test
    public void showBeforeAnyLoadDoesNotCrash() {
        // Show before any load yields no event and does not throw.
        new ADKSRewardModule("a", null, host.activity).showReward();
        new KSFullScreenAD("a", null, host.activity).showReward();
        Host.idle();
        assertEquals(Collections.emptyList(), host.events);
    }

    @Test
    public void noFillReportsErrorAndResult() {
        ADKSRewardModule r = new ADKSRewardModule("a", null, host.activity);
        KSFullScreenAD f = new KSFullScreenAD("a", null, host.activity);
        // Armed before each load, so each module fails with its own code and message.
        KsAdSDK.failNextLoad(40003, "no ad");
        r.loadReward("123", "d1", null, host);
        Host.idle();
        KsAdSDK.failNextLoad(40004, "none");
        f.loadReward("456", "d1", null, host);
        Host.idle();
        assertEquals(Arrays.asList("error:40003:no ad:false", "error:40004:none:false"), host.events);
        // A failed load gives ret 0 and an errMsg object with the SDK's code and message, keeping
        // the same tid as a success.
        assertEquals("{\"mediaId\":\"90010\",\"slotId\":\"123\",\"provider\":\"ks\",\"ret\":0,"
                + "\"errMsg\":{\"code\":40003,\"msg\":\"no ad\"},\"tid\":85}", result(r));
        assertEquals("{\"mediaId\":\"90010\",\"slotId\":\"456\",\"provider\":\"ks\",\"ret\":0,"
                + "\"errMsg\":{\"code\":40004,\"msg\":\"none\"},\"tid\":95}", result(f));
    }
}
