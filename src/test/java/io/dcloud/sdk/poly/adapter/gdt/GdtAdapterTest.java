package io.dcloud.sdk.poly.adapter.gdt;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import io.dcloud.Host;
import io.dcloud.sdk.core.module.DCBaseAdLoader;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtAdapterTest {
    private final Host host = new Host();

    @Test
    public void splashLoadsAndShowsInContainer() {
        DCBaseAdLoader loader = host.load(new GDTADAdapter(), 1, "s1", false);
        FrameLayout container = new FrameLayout(host.activity);
        loader.showIn(container);
        Host.idle();
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "show", "close", "close", "click"), host.events);
        System.out.println("ABI " + android.os.Build.CPU_ABI);
    }
}
