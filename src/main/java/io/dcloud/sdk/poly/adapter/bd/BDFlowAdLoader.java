/*
 * Loads bd express feed ads in a batch of the slot's count and turns each response into a
 * BDFeedAdEntry, handing the whole list to the host through loadSuccess. In a real-time bidding
 * slot each entry takes its own price from its response. The loader itself keeps no ad; the
 * entries own rendering, showing and destroying.
 */
package io.dcloud.sdk.poly.adapter.bd;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressAdManager;
import com.baidu.mobads.sdk.api.ExpressResponse;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAd;
import io.dcloud.sdk.core.module.DCBaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class BDFlowAdLoader extends DCBaseAdLoader implements ExpressAdManager.ExpressAdListener {

	public BDFlowAdLoader(DCloudAdSlot slot, Activity activity) {
		super(slot, activity);
	}

	@Override
	public void destroy() {

	}

	@Override
	public void init(String appId, String appKey) {
		BDInit.getInstance().init(getActivity(), appId);
	}

	@Override
	public boolean isValid() {
		return false;
	}

	@Override
	public String getType() {
		return "bd";
	}

	@Override
	public void load() {
		new ExpressAdManager(getActivity(), getSlotId()).loadExpressAd(getSlot().getCount(), this);
	}

	@Override
	public void onExpressAdLoaded(List<ExpressResponse> list) {
		// A null or empty list is reported as a load failure with fixed codes, not as a success
		// with no entries.
		if (list == null || list.size() == 0) {
			loadFail(-5004, AdErrorUtil.getErrorMsg(200000));
			return;
		}
		List<DCBaseAd> ads = new ArrayList<>();
		for (ExpressResponse bdFeedAd : list) {
			BDFeedAdEntry entry = new BDFeedAdEntry(getSlot(), getActivity());
			entry.setAdEntry(bdFeedAd);
			if (isSlotSupportBidding()) {
				entry.setBiddingECPM(bdFeedAd.getECPM());
			}
			ads.add(entry);
		}
		loadSuccess(ads);
	}

	@Override
	public void onAdFailed(int code, String message) {
		loadFail(code, message);
	}
}
