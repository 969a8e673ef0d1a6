/*
 * Base for ad-network loaders that runs one load at a time under a timeout and reports at most one
 * outcome per load to an AdLoadListener. Slot settings arrive through setSlotAdInfo or the
 * AdLoadParams overload of loadAd. loadAd resets per-load state, runs the subclass load either
 * inline or posted to the main handler, and arms a timeout. The subclass ends the load by calling
 * loadSuccess or loadFail, and the finished flag makes the first of these, or the timeout, the
 * only one that counts. That result is posted to the MainThreadPoster handler for delivery to the
 * listener.
 */
package io.dcloud.sdk.core.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import io.dcloud.host.core.channel.ads.base.entry.AdLoaderBase;
import io.dcloud.host.core.channel.event.listener.AdLoadListener;
import io.dcloud.host.core.data.AdLoadParams;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.util.MainHandlerUtil;
import io.dcloud.sdk.core.util.TidUtil;
import io.dcloud.sdk.poly.base.config.FillRateConfig;
import io.dcloud.sdk.poly.base.config.ThirdSlotConfig;
import io.dcloud.sdk.poly.base.utils.AdLogger;
import io.dcloud.sdk.poly.base.utils.MainThreadPoster;

import java.util.List;
import java.util.Map;

public abstract class BaseAdLoader extends AdLoaderBase {
    private final Activity activity;
    private final DCloudAdSlot slot;
    private boolean show = false;
    private int requestType = 0;

    private AdLoadListener listener;
    /**
     * Runs on the MainThreadPoster looper; message 1 is the pending timeout for the current load.
     */
    private final Handler timeoutHandler;
    private final int maxRetry = 1;
    private String slotId;
    /**
     * Stays -1 until a load request, slot config or setBiddingECPM supplies a value.
     */
    private int biddingEcpm = -1;
    private int showSort = -1;
    private int level=-1;
    //默认不是实时竞价
    private boolean isRealtime=false;
    /**
     * 自定义：超时时间
     */
    private int timeoutMs = 5000;
    private int slotAdType;

    public BaseAdLoader(DCloudAdSlot slot, Activity activity) {
        this.slot = slot;
        this.activity = activity;
        setAdStatus(-1);
        // The timeout handler shares the looper that LoadResultTask is posted to, so a timeout
        // failure and a real result are handled on the same thread.
        timeoutHandler = new TimeoutHandler(MainThreadPoster.getHandler().getLooper());
        // init runs during construction with the placement id from AdLoaderBase and getInitExtra,
        // so it cannot rely on anything set later by setSlotAdInfo or loadAd.
        init(activity, getPlacementId(), getInitExtra());
    }

    @Override
    protected String getPlacementId() {
        return super.getPlacementId();
    }


    @Override
    protected String getAdpid() {
        return slot.getAdpid();
    }

    private boolean finished = false;

    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        AdLogger.logWithTag("uniAd", "bidding fail:" + getType() + ",Win:" + winEcpm + ",second:" + secondEcpm + ",slot:" + getSlotId());
    }

    public void biddingSuccess(int winEcpm, int secondEcpm) {
        AdLogger.logWithTag("uniAd", "bidding success:" + getType() + ",Win:" + winEcpm + ",second:" + secondEcpm + ",slot:" + getSlotId());

    }

    @Override
    protected String getEi() {
        return slot.getEI();
    }


    public Activity getActivity() {
        return activity;
    }

    @Override
    public final int getBiddingECPM() {
        return biddingEcpm;
    }

    public int getLevel() {
        return level;
    }

    public int getShowSort() {
        return showSort;
    }

    public DCloudAdSlot getSlot() {
        return slot;
    }

    public int getSlotAdType() {
        return slotAdType;
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

    @Override
    public String getTid() {
        // Transaction id built from the network type string with a fixed second argument of 0.
        return TidUtil.getTid(getType(), 0);
    }

    public final boolean isPlatformSupportBidding() {
        // Only these three network type strings report bidding support; any other type, including
        // null, gives false.
        return "gdt".equals(getType()) || "bd".equals(getType()) || "ks".equals(getType());
    }

    public boolean isRealtime() {
        return isRealtime;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Resets the flags and cancels any still-armed timeout before taking the slot id, realtime
     * flag and bidding eCPM from the request, so each call starts a fresh single-result cycle.
     */
    public void loadAd(AdLoadParams par, Map<String, Object> extDatas) {
        setAdStatus(-1);
        this.show = false;
        finished = false;
        timeoutHandler.removeMessages(1);
        requestType = par.getRequestType();
        slotId = par.getSlotId();
        isRealtime=par.isRealtime();
        biddingEcpm = par.getBiddingEcpm();

        if (TextUtils.isEmpty(slotId)) {
            // finished was just cleared, so this failure is accepted and delivered like any other,
            // and no timeout is armed.
            loadFail(-9999, ""); //广告加载错误，未配置广告槽位信息
            return;
        }
        startLoadTime();
        if (isLoadOnMainThread() ) {
            MainHandlerUtil.getMainHandler().post(this::load);
        } else {
            load();
        }
        // The timeout is armed after load; if load already finished synchronously, finished is
        // true, so when this message fires 5000 ms later (the default timeoutMs) loadFail returns
        // without effect.
        timeoutHandler.sendEmptyMessageDelayed(1, timeoutMs);
    }


    /**
     * 加载失败，只能回调一次
     */
    public final void loadFail(int code, String error) {
        // The first result of each load wins. Later loadFail or loadSuccess calls for it, including
        // the timeout, return here.
        if (finished) {
            return;
        }
        setFail(code, error);
        finished = true;
        //清除超时任务
        timeoutHandler.removeMessages(1);
        // Delivery is posted rather than direct, so the listener runs on the MainThreadPoster
        // looper after this call returns; type 0 marks a failure.
        MainThreadPoster.getHandler().post(new LoadResultTask(this, null, 0, code, error));
    }

    /**
     * 加载成功
     */
    public final void loadSuccess() {
        // Delivers a success whose entry list is null.
        loadSuccess(null);
    }

    /**
     * 加载成功，只能回调一次
     */
    public final void loadSuccess(List<? extends FeedAdEntry> entryList) {
        if (finished) {
            return;
        }
        setSuccess();
        finished = true;
        //清除超时任务
        timeoutHandler.removeMessages(1);
        // Type 1 marks success, and the list is handed to the listener as given.
        MainThreadPoster.getHandler().post(new LoadResultTask(this, entryList, 1, 0, null));
    }

    /**
     * Same cycle as the other loadAd, but it uses the slot id, realtime flag and eCPM already
     * held. If no slot id was ever set, slotId is null and the load fails with -9999.
     */
    public final void loadAd(Map<String, Object> extDatas) {
        setAdStatus(-1);
        this.show = false;
        finished = false;
        timeoutHandler.removeMessages(1);
        if (TextUtils.isEmpty(slotId)) {
            loadFail(-9999, ""); //广告加载错误，未配置广告槽位信息
            return;
        }
        startLoadTime();
        if (isLoadOnMainThread() ) {
            MainHandlerUtil.getMainHandler().post(this::load);
        } else {
            load();
        }
        timeoutHandler.sendEmptyMessageDelayed(1, timeoutMs);
    }

    public final FillRateConfig makeFillRate() {
        FillRateConfig f = new FillRateConfig();
        // Snapshot of identifiers, load time and current status for fill-rate reporting, taken
        // when this method is called.
        f.setPlacementId(getPlacementId()).setSlotId(getSlotId()).setType(getType()).setTid(getTid()).setLoadTime(getLoadTime());
        f.setAdStatus(getAdStatus());
        return f;
    }

    @Override
    public final void setBiddingECPM(int ecpm) {
        AdLogger.logWithTag("uniAd", getSlotId() + ":++" + getType() + "-bidding:" + ecpm);
        this.biddingEcpm = ecpm;
    }

    public void setClick() {
        super.reportClick(activity);
    }

    public final void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void setShow() {
        this.show = true;
        super.reportShow(activity);
    }

    public void setSlotAdInfo(ThirdSlotConfig config) {
        this.slotId = config.getSlotId();
        this.isRealtime=config.isRealtime();
        this.biddingEcpm=config.getBiddingEcpm();
        this.showSort = config.getShowSort();
        // Applies to later loads; a timeout already armed keeps its original delay.
        this.timeoutMs = config.getTimeout();
        this.level=config.getLevel();
        this.slotAdType=config.getSlotAdType();
        AdLogger.log("加载配置："+config.toString());
    }

    /**
     * 是否需要在主线程调用load方法
     */
    protected boolean isLoadOnMainThread(){
        return false;
    }

    public abstract void init(Activity activity, String placementId, String initExtra);

    public abstract void load();



    private class TimeoutHandler extends Handler {
        public TimeoutHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Overriding dispatchMessage turns every message sent to this handler into a timeout
            // failure, so handleMessage is never reached through normal dispatch.
            loadFail(-5500, "timeout");
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    private static class LoadResultTask implements Runnable {
        private final BaseAdLoader loader;
        private final int type;
        private final int code;
        private final String message;
        private final List<? extends FeedAdEntry> entries;

        public LoadResultTask(BaseAdLoader loader, List<? extends FeedAdEntry> list, int type, int code, String error) {
            this.loader = loader;
            this.type = type;
            this.code = code;
            this.message = error;
            this.entries = list;
        }

        @Override
        public void run() {
            // The listener is read when the task runs, not when it is posted, so a listener set in
            // between still gets the result; with none set, the result is dropped.
            if (loader.listener == null) {
                return;
            }
            if (type == 1) {
                loader.listener.onLoadSuccess(loader, entries);
            } else {
                loader.listener.onLoadFail(loader, code, message);
            }
        }
    }

}
