/*
 * Requests draw ads from KsAdSDK for the slot and turns each returned KsDrawAd into a
 * KSDrawAdEntry reported to the base loader. The ad's eCPM is attached when the slot takes part in
 * bidding.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAd;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class KSDrawAdLoader extends DCBaseAdLoader implements KsLoadManager.DrawAdListener {
    public KSDrawAdLoader(DCloudAdSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void init(String appId, String appKey) {
        KSInit.getInstance().init(getActivity(), appId);
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public void load() {
        // A slot id that does not parse as a long, or any exception thrown while building or
        // sending the request, ends in loadFail(-9999, "").
        try {
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(getSlotId()));
            KsAdSDK.getLoadManager().loadDrawAd(builder.build(), this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> drawAdList) {
        // A null or empty list fails with -40003 and the message AdErrorUtil gives for 200000.
        // Otherwise all ads are wrapped in list order and delivered in one loadSuccess call.
        if (drawAdList != null && drawAdList.size() != 0) {
            List<DCBaseAd> drawAdEntries = new ArrayList<>();
            for (KsDrawAd ad : drawAdList) {
                KSDrawAdEntry entry = new KSDrawAdEntry(getSlot(), getActivity());
                entry.setAdEntry(ad);
                if (isSlotSupportBidding()) entry.setBiddingECPM(ad.getECPM());
                drawAdEntries.add(entry);
            }
            loadSuccess(drawAdEntries);
            return;
        } else {
            loadFail(-40003,
                    AdErrorUtil.getErrorMsg(200000));
        }
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    public String getErrorMsg() {
        return null;
    }
}
