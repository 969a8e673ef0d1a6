/*
 * Loads express native ads sized to the slot width, wraps each returned view in a GDTFeedAdEntry
 * and hands them to loadSuccess. One loader instance listens for all of its views. Each view is
 * therefore tagged with its entry, and every later click, close, exposure and render callback
 * finds the entry through getTag to reach its feed callback.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import android.app.Activity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAd;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.AdSizeUtil;

import java.util.ArrayList;
import java.util.List;

public class GDTFeedAdLoader extends DCBaseAdLoader implements NativeExpressAD.NativeExpressADListener {

    public GDTFeedAdLoader(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void init(String appId, String appKey) {
        GDTInit.getInstance().init(getActivity(), appId);
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public String getType() {
        return "gdt";
    }

    @Override
    public void load() {
        // The slot width passes through AdSizeUtil.convertSize, and AUTO_HEIGHT leaves the height
        // to the SDK.
        int width = (int) AdSizeUtil.convertSize(getSlot().getWidth(),getActivity(),true,true);
        ADSize adSize = new ADSize(width, ADSize.AUTO_HEIGHT);
        // Load timing starts before the request is issued.
        startLoadTime();
        NativeExpressAD nativeExpressAD = new NativeExpressAD(getActivity(), adSize, getSlotId(), this);
        // The slot's count sets how many ads are requested; results arrive in onADLoaded or
        // onNoAD.
        nativeExpressAD.loadAD(getSlot().getCount());
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        // This relies on every view having been tagged in onADLoaded before any event arrives.
        GDTFeedAdEntry feedAdEntry = (GDTFeedAdEntry) view.getTag();
        if (feedAdEntry.getFeedAdCallback() != null) {
            feedAdEntry.getFeedAdCallback().onClicked();
        }
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        GDTFeedAdEntry feedAdEntry = (GDTFeedAdEntry) view.getTag();
        if (feedAdEntry.getFeedAdCallback() != null) {
            // No close reason is available here, so an empty string is passed.
            feedAdEntry.getFeedAdCallback().onClosed("");
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        GDTFeedAdEntry feedAdEntry = (GDTFeedAdEntry) view.getTag();
        if (feedAdEntry.getFeedAdCallback() != null) {
            feedAdEntry.getFeedAdCallback().onShow();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        boolean isEmpty = list == null || list.size() == 0;
        if (isEmpty) {
            // A null or empty list counts as no fill and reports the same code and message as the
            // draw loader.
            loadFail(-5004, AdErrorUtil.getErrorMsg(200000));
            return;
        }

        List<DCBaseAd> ads = new ArrayList<>();
        for (NativeExpressADView gdtFeedAd : list) {
            GDTFeedAdEntry dcBaseAd = new GDTFeedAdEntry(getSlot(), getActivity());
            dcBaseAd.setAdEntry(gdtFeedAd);
            if(isSlotSupportBidding()){
                dcBaseAd.setBiddingECPM(gdtFeedAd.getECPM());
            }
            ads.add(dcBaseAd);
            // The tag links the SDK view back to this entry for the listener callbacks below.
            gdtFeedAd.setTag(dcBaseAd);
        }
        loadSuccess(ads);
    }

    @Override
    public void onNoAD(AdError error) {
        loadFail(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        GDTFeedAdEntry feedAdEntry = (GDTFeedAdEntry) view.getTag();
        if (feedAdEntry.getFeedAdCallback() != null) {
            // A render failure from the SDK is passed to the entry's callback, if one is set.
            feedAdEntry.getFeedAdCallback().onRenderFail();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        GDTFeedAdEntry feedAdEntry =(GDTFeedAdEntry) view.getTag();
        if (feedAdEntry.getFeedAdCallback() != null) {
            feedAdEntry.getFeedAdCallback().onRenderSuccess();
        }
    }
}
