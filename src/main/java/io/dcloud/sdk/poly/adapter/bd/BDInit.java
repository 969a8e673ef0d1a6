/*
 * Keeps one process-wide instance that starts the ad SDK once and writes personalization and
 * permission switches into MobadsPermissionSettings. init needs a non-empty app id before it
 * configures the SDK. The setters write static SDK settings and do not check the initialized flag.
 */
package io.dcloud.sdk.poly.adapter.bd;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

import io.dcloud.sdk.core.util.AdUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

// 百度初始化
public class BDInit {
	public static BDInit instance;
	public AtomicBoolean initialized = new AtomicBoolean(false);

	/**
	 * Creates the instance lazily on the first call, checking for null again inside the class
	 * lock.
	 */
	public static BDInit getInstance() {
		if (instance == null) {
			synchronized (BDInit.class) {
				if (instance == null) {
					instance = new BDInit();
				}
			}
		}
		return instance;
	}
	public final void init(Context context, String appId) {
		if (initialized.get()){
			// 处理多次重复调用
			return;
		}
		// An empty or null app id returns without setting the flag, so a later call with a real id
		// can still initialize.
		if (TextUtils.isEmpty(appId)) {
			return;
		}

		BDAdConfig baiduAdConfig = new BDAdConfig.Builder()
				.setAppsid(appId)
				.setDialogParams(new BDDialogParams.Builder()
						.setDlDialogType(0)
						.setDlDialogAnimStyle(0)
						.build())
				.build(context);
		baiduAdConfig.init();
		// The flag is set only after the SDK config's init() returns, so an exception there leaves
		// it false.
		initialized.set(true);

		//初始化时调用一次个性化推荐属性
		setPersonalAd(AdUtil.getPersonalAd(context));
	}

	/**
	 * 根据隐私配置设置百度SDK的权限开关，未配置的项默认允许
	 * @param permission 隐私配置
	 */
	public final void setCustomPermission(Map<String, Boolean> permission) {
		Boolean is_can_get_install_app_list = AdUtil
				.getOrDefault(permission, "is_can_get_install_app_list", true);
		// Boolean.TRUE.equals turns a null value into false, so a null entry switches the
		// permission off.
		MobadsPermissionSettings.setPermissionAppList(Boolean.TRUE.equals(is_can_get_install_app_list));

		Boolean is_can_use_location = AdUtil
				.getOrDefault(permission, "is_can_use_location",true);
		MobadsPermissionSettings.setPermissionLocation(Boolean.TRUE.equals(is_can_use_location));

		Boolean is_can_use_storage = AdUtil
				.getOrDefault(permission, "is_can_use_storage", true);
		MobadsPermissionSettings.setPermissionStorage(Boolean.TRUE.equals(is_can_use_storage));

		Boolean is_can_get_running_apps = AdUtil
				.getOrDefault(permission, "is_can_get_running_apps", true);
		MobadsPermissionSettings.setPermissionRunningApp(Boolean.TRUE.equals(is_can_get_running_apps));

		Boolean is_can_use_phone_state = AdUtil
				.getOrDefault(permission, "is_can_use_phone_state", true);
		MobadsPermissionSettings.setPermissionReadDeviceID(Boolean.TRUE.equals(is_can_use_phone_state));

	}

	public final void setPersonalAd(boolean personalAd) {
		// The SDK takes a limit flag, so the value is inverted: personalAd true sends false, which
		// leaves personalized ads unlimited.
		MobadsPermissionSettings.setLimitPersonalAds(!personalAd);
	}
}
