/*
 * Plays the host side of the ad pipeline in Robolectric tests. The constructor registers app ids
 * for four providers. load builds a fixed slot, wires this object in as load listener and video
 * callback, loads, and drains the main looper so results arrive before it returns. Every callback
 * appends a short text to events, so a test checks the whole callback order with one list compare;
 * onLoadSuccess also keeps the entries, and entry(i) hands one back with this as its feed
 * callback.
 */
package io.dcloud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import io.dcloud.feature.ad.IADBaseModule;
import io.dcloud.host.core.channel.ads.AdTypeMapper;
import io.dcloud.host.core.channel.ads.base.entry.AdEntryBase;
import io.dcloud.host.core.channel.ads.base.entry.AdLoaderBase;
import io.dcloud.host.core.channel.event.listener.AdLoadListener;
import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.api.ContentPage;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAd;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.poly.base.config.ThirdSlotConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * The host's part for the tests: provider ids, a slot, the load and every callback, recorded as
 * text in {@link #events}.
 */
public class Host implements AdLoadListener, AdLoader.RewardVideoAdInteractionListener,
        AdLoader.ContentPageVideoListener, AdLoader.DrawAdInteractionListener, IADBaseModule.RewardResultListener {
    public final List<String> events = new ArrayList<>();
    /**
     * A real activity created, started and resumed by Robolectric, used as the context and show
     * target for every load.
     */
    public final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Stays null until onLoadSuccess; callers reset it to tell a load that produced entries from
     * one that did not.
     */
    public List<? extends AdEntryBase> entries;

    public Host() {
        // Registers provider id, app id and key for gdt, ks, bd and sgm; only sgm gets a non-null
        // key. Tests assert these app ids later, e.g. bd_app after a bd splash init.
        AdTypeMapper.getInstance().register("gdt", "gdt_app", null);
        AdTypeMapper.getInstance().register("ks", "90010", null);
        AdTypeMapper.getInstance().register("bd", "bd_app", null);
        AdTypeMapper.getInstance().register("sgm", "sgm_app", "sgm_key");
    }

    public static void idle() {
        // Runs the tasks queued on the main looper that are due now, without moving the clock;
        // delayed posts such as timeouts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static DCloudAdSlot slot(int type) {
        // Count 2 is why feed tests expect two entries; user id u1 and extra x1 are asserted on
        // the rewarded SDK objects.
        return new DCloudAdSlot.Builder().adpid("adpid").type(type).count(2).userId("u1").extra("x1").build();
    }

    /** Gets the adapter's loader for the slot type, gives it the slot id and loads it. */
    public DCBaseAdLoader load(IAdAdapter adapter, int type, String slotId, boolean realtime) {
        DCBaseAdLoader loader = adapter.getAd(activity, slot(type));
        loader.setListener(this);
        loader.setVideoAdCallback(this);
        loader.setSlotAdInfo(new ThirdSlotConfig().setSlotId(slotId).setRealtime(realtime));
        Map<String, Object> ext = new HashMap<>();
        loader.loadAd(ext);
        // Drains the looper so the load's callbacks are already in events when this returns.
        idle();
        return loader;
    }

    /** The entry with this host as its feed callback. */
    public DCBaseAd entry(int i) {
        DCBaseAd ad = (DCBaseAd) entries.get(i);
        // Sets this host as the entry's feed callback on every call, so render, show and click
        // events land in events.
        ad.setFeedAdCallback(this);
        return ad;
    }

    private void on(String event) {
        events.add(event);
    }

    /**
     * Fail and other events join code and message with colons, e.g. fail:4001:no ad.
     */
    @Override public void onLoadSuccess(AdLoaderBase loader, List<? extends AdEntryBase> list) { entries = list; on("loaded"); }
    @Override public void onLoadFail(AdLoaderBase loader, int code, String message) { on("fail:" + code + ":" + message); }
    @Override public void onShow() { on("show"); }
    @Override public void onClick() { on("click"); }
    @Override public void onClose() { on("close"); }
    @Override public void onShowError(int code, String message) { on("showError:" + code + ":" + message); }
    @Override public void onVideoPlayEnd() { on("end"); }
    @Override public void onSkip() { on("skip"); }
    @Override public void onReward(JSONObject reward) { on("reward:" + reward); }
    @Override public void onStart(ContentPage.ContentPageItem item) { on("start:" + item.getId()); }
    @Override public void onPause(ContentPage.ContentPageItem item) { on("pause:" + item.getId()); }
    @Override public void onResume(ContentPage.ContentPageItem item) { on("resume:" + item.getId()); }
    @Override public void onComplete(ContentPage.ContentPageItem item) { on("complete:" + item.getId()); }
    @Override public void onError(ContentPage.ContentPageItem item) { on("error:" + item.getErrorCode()); }
    @Override public void onRenderSuccess() { on("rendered"); }
    @Override public void onRenderFail() { on("renderFail"); }
    @Override public void onShowError() { on("showError"); }
    @Override public void onClicked() { on("clicked"); }
    @Override public void onClosed(String message) { on("closed"); }
    @Override public void onStart() { on("start"); }
    @Override public void onEnd() { on("videoEnd"); }
    @Override public void onPause() { on("pause"); }
    @Override public void onResume() { on("resume"); }
    /**
     * Reward-module errors carry code, message and whether they came at show time, e.g.
     * error:40003:no ad:false.
     */
    @Override public void error(int code, String msg, boolean isShow) { on("error:" + code + ":" + msg + ":" + isShow); }
    @Override public void load() { on("load"); }
    @Override public void click() { on("click"); }
    @Override public void close(boolean isDone) { on("close:" + isDone); }
    @Override public void verify(String json) { on("verify:" + json); }
}
