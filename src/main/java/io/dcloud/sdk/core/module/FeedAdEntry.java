/*
 * Represents one fetched feed ad that keeps the activity, adpid and ei copied from its slot at
 * construction, while the slot id and bidding eCPM are filled in later through setters. The
 * placement id is looked up from AdTypeMapper by network type, and show and click reports go to
 * AdEntryBase with the stored activity.
 */
package io.dcloud.sdk.core.module;

import android.app.Activity;

import io.dcloud.host.core.channel.ads.AdTypeMapper;
import io.dcloud.host.core.channel.ads.base.entry.AdEntryBase;
import io.dcloud.sdk.core.api.FeedAd;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.util.TidUtil;
import io.dcloud.sdk.poly.base.utils.AdLogger;

public abstract class FeedAdEntry extends AdEntryBase implements FeedAd {


    private Activity activity;
    private String adpid;

    private String ei;
    /**
     * Stays 0 until setBiddingECPM is called, unlike the loader's default of -1.
     */
    private int biddingEcpm;
    private String slotId;


    public FeedAdEntry(DCloudAdSlot dCloudAdSlot, Activity activity) {
        this.activity = activity;
        this.adpid = dCloudAdSlot.getAdpid();
        this.ei = dCloudAdSlot.getEI();
    }


    @Override
    protected String getPlacementId() {
        // Resolved on each call from the entry's type, not from the slot.
        return AdTypeMapper.getInstance().getPlacementId(getType());
    }

    @Override
    protected String getAdpid() {
        return adpid;
    }


    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        AdLogger.logWithTag("uniAd", "bidding fail:" + getType() + ",Win:" + winEcpm + ",second:" + secondEcpm);
    }

    public void biddingSuccess(int winEcpm, int secondEcpm) {
        AdLogger.logWithTag("uniAd", "bidding success:" + getType() + ",Win:" + winEcpm + ",second:" + secondEcpm);
    }

    @Override
    protected String getEi() {
        return ei;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public int getBiddingECPM() {
        return biddingEcpm;
    }

    @Override
    public String getSlotId() {
        return slotId;
    }


    @Override
    public String getTid() {
        return TidUtil.getTid(getType(), 0);
    }




    @Override
    public void setBiddingECPM(int ecpm) {
        this.biddingEcpm = ecpm;
    }

    public void setClick() {
        reportClick(activity);
    }


    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setShow() {
        reportShow(activity);
    }
}
