/*
 * Requests unified native ads for a draw slot and keeps only those with pattern type 2. Each kept
 * ad is wrapped in a GDTDrawAdEntry and reported through loadSuccess. loadFail is reported when
 * the SDK returns nothing or no ad passes the filter.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAd;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class GDTDrawAdLoader extends DCBaseAdLoader implements NativeADUnifiedListener {
    public GDTDrawAdLoader(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getType() {
        return "gdt";
    }

    @Override
    public void init(String appId, String appKey) {
        // Setup goes to GDTInit's shared instance, with the activity and the app id.
        GDTInit.getInstance().init(getActivity(), appId);
    }

    @Override
    public boolean isValid() {
        // Always false; each GDTDrawAdEntry answers isValid for its own ad.
        return false;
    }

    @Override
    public void load() {
        // This loader is the listener, so results come back through onADLoaded or onNoAD.
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(getActivity(), getSlotId(), this);
        nativeUnifiedAD.loadData(getSlot().getCount());
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADDataList) {
        boolean empty = nativeUnifiedADDataList == null || nativeUnifiedADDataList
                .size() == 0;
        if (!empty) {
            List<DCBaseAd> ads = new ArrayList<>();
            for (NativeUnifiedADData nativeUnifiedADData : nativeUnifiedADDataList) {
                // 只保留视频类型的广告
                if (nativeUnifiedADData.getAdPatternType() == 2){
                    GDTDrawAdEntry dcBaseAd = new GDTDrawAdEntry(getSlot(), getActivity());
                    dcBaseAd.setAdEntry(nativeUnifiedADData);
                    // The ECPM is copied onto the entry only for slots that support bidding.
                    if(isSlotSupportBidding()){
                        dcBaseAd.setBiddingECPM(nativeUnifiedADData.getECPM());
                    }
                    ads.add(dcBaseAd);
                }
            }
            if (ads.size() != 0) {
                loadSuccess(ads);
                return;
            }
        }
        // This line is reached both for an empty list and when, for example, three ads arrive but
        // none has pattern type 2.
        loadFail(-5004, AdErrorUtil.getErrorMsg(200000));
    }

    @Override
    public void onNoAD(AdError error) {
        loadFail(error.getErrorCode(), error.getErrorMsg());
    }
}
