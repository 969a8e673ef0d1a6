/*
 * Robolectric tests of the sgm adapter against the `WindAds` singleton, checking what reaches it.
 * A splash load must start the SDK with app id and key and show in a container; a reward load must
 * carry user id and extra options. Privacy and personal-ad calls must set the SDK's adult and
 * personalized switches.
 */
package io.dcloud.sdk.poly.adapter.sgm;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindRewardAdRequest;

import io.dcloud.Host;
import io.dcloud.sdk.core.module.DCBaseAdLoader;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SgmAdapterTest {
    private final Host host = new Host();
    private final SGMADAdapter sgm = new SGMADAdapter();
    private final WindAds sdk = WindAds.sharedAds();

    @Test
    public void splashStartsSdkAndShowsInContainer() {
        // Clearing the started flag and the stored options makes this load start the SDK again,
        // and makes its options observable.
        SGMInit.getInstance().started.set(false);
        sdk.startedOptions = null;
        DCBaseAdLoader loader = host.load(sgm, 1, "s1", false);
        assertEquals(Arrays.asList("sgm_app", "sgm_key"), Arrays.asList(sdk.startedOptions.appId, sdk.startedOptions.appKey));
        FrameLayout container = new FrameLayout(host.activity);
        loader.showIn(container);
        Host.idle();
        container.getChildAt(0).performClick();
        // Unlike the ks splash, no "end" event comes between show and close.
        assertEquals(Arrays.asList("loaded", "show", "close", "click"), host.events);
    }

    @Test
    public void rewardedVideoLoadsShowsAndRewards() {
        SGMRewardAd loader = (SGMRewardAd) host.load(sgm, 9, "s9", false);
        loader.show(host.activity);
        Host.idle();
        assertEquals(Arrays.asList("loaded", "show", "reward:{\"provider\":\"sgm\"}", "end", "close"), host.events);
        WindRewardAdRequest request = loader.rewardVideoAd.request;
        assertEquals("u1", request.userId);
        // The extra value goes to the request as an options map under the key "extra".
        assertEquals(Collections.singletonMap("extra", "x1"), request.options);
    }

    @Test
    public void privacyAndPersonalAdReachSdk() {
        // Setting adult to false first proves that the empty-map update writes true rather than
        // leaving the value alone.
        sdk.adult = false;
        sgm.updatePrivacyConfig(Collections.emptyMap());
        assertEquals(true, sdk.adult);
        sgm.updatePrivacyConfig(Collections.singletonMap("is_adult", false));
        assertEquals(false, sdk.adult);
        sgm.setPersonalAd(false);
        assertEquals(false, sdk.personalizedAdvertisingOn);
        sgm.setPersonalAd(true);
        assertEquals(true, sdk.personalizedAdvertisingOn);
    }
}
