/*
 * Requests feed ads from KsAdSDK using the slot's position id, size and count. Each returned
 * KsFeedAd is wrapped in a KSFeedAdEntry, with its eCPM when the slot supports bidding, and all
 * are reported together to the base loader.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAd;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class KSFeedAdLoader extends DCBaseAdLoader implements KsLoadManager.FeedAdListener {
    public KSFeedAdLoader(DCloudAdSlot adSlot, Activity activity) {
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
        // The position id must parse to a positive long. "abc" stays 0 after the swallowed parse
        // error and fails with -9999, as does "0" or a negative value.
        long adPositionId = 0;
        try {
            adPositionId = Long.parseLong(getSlotId());
        } catch (Exception e) {
        }
        if (adPositionId <= 0) {
            loadFail(-9999, "");
            return;
        }

        KsScene.Builder builder = new KsScene.Builder(adPositionId);
        // Width and height are passed only when positive, so a zero or negative size leaves the
        // builder as it is; the ad count is passed unchecked.
        if (getSlot().getWidth() > 0) {
            builder.width(getSlot().getWidth());
        }
        if (getSlot().getHeight() > 0) {
            builder.height(getSlot().getHeight());
        }
        builder.adNum(getSlot().getCount());
        // The load timer starts only after validation, so rejected slot ids never start it.
        startLoadTime();
        try {
            KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> adList) {
        // Null or empty results fail with -40003 and the AdErrorUtil message for 200000.
        if (adList == null || adList.size() == 0) {
            loadFail(-40003, AdErrorUtil.getErrorMsg(200000));
            return;
        }
        List<DCBaseAd> feedAdListEntries = new ArrayList<>();
        for (KsFeedAd ad : adList) {
            KSFeedAdEntry entry = new KSFeedAdEntry(getSlot(), getActivity());
            entry.setAdEntry(ad);
            if (isSlotSupportBidding()) entry.setBiddingECPM(ad.getECPM());
            feedAdListEntries.add(entry);
        }
        loadSuccess(feedAdListEntries);
    }
}
