/*
 * Connects the com.baidu.mobads SDK to the IAdAdapter contract. getAd picks a loader from the slot
 * type. The personalization and privacy setters pass their values to the BDInit singleton, which
 * owns the SDK-wide settings.
 */
package io.dcloud.sdk.poly.adapter.bd;

import android.app.Activity;

import com.baidu.mobads.sdk.api.AdSettings;

import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;

import java.util.Map;

public class BDAdAdapter implements IAdAdapter {

	@Override
	public String getAdapterSDKVersion() {
		return "1.9.9.81556";
	}

	@Override
	public String getSDKVersion() {
		// Unlike the fixed string from getAdapterSDKVersion, this value comes from the linked SDK
		// at run time.
		return AdSettings.getSDKVersion();
	}

	@Override
	public DCBaseAdLoader getAd(Activity activity, DCloudAdSlot dCloudAdSlot) {
		// 9: 激励视频, 1: 开屏, 4: 信息流, 15: 插屏
		if (dCloudAdSlot.getType() == 9) {
			return new BDRewardAd(dCloudAdSlot, activity);
		}
		if (dCloudAdSlot.getType() == 1) {
			return new BDSplashAd(dCloudAdSlot, activity);
		}
		if (dCloudAdSlot.getType() == 4) {
			return new BDFlowAdLoader(dCloudAdSlot,
					activity);
		}
		if (dCloudAdSlot.getType() == 15) {
			return new BDInterstitialAd(dCloudAdSlot,
					activity);
		}
		// Any other slot type is not supported here, so callers get null and must check for it.
		return null;
	}

	@Override
	public boolean isSupport() {
		// 广告adapter是否支持当前环境
		return true;
	}

	/**
	 * 是否开启个性化推荐
	 */
	@Override
	public void setPersonalAd(boolean personalAd) {
		BDInit.getInstance().setPersonalAd(personalAd);
	}

	@Override
	public void updatePrivacyConfig(Map<String, Boolean> config) {
		BDInit.getInstance().setCustomPermission(config);
	}
}
