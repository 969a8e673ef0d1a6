/*
 * Keeps process-wide GDT SDK setup behind a lazily created singleton. init starts the SDK with a
 * non-empty app ID and then applies the personalization preference. setCustomPermission passes
 * device-identifier consent flags to the SDK's global settings.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import io.dcloud.sdk.core.util.AdUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class GDTInit {
    public static GDTInit instance;

    public AtomicBoolean initialized = new AtomicBoolean(false);

    public static GDTInit getInstance() {
        if (instance == null) {
            synchronized (GDTInit.class) {
                if (instance == null) {
                    instance = new GDTInit();
                }
            }

        }
        return instance;
    }

    public String init(Context context, String appID) {
        // Once set, later calls return "" without touching the SDK or personalization. An empty
        // app ID leaves the flag false, so a later call can still initialize.
        if (initialized.get()) {
            return "";
        }
        if (!TextUtils.isEmpty(appID)) {
            GDTAdSdk.init(context, appID);
            initialized.set(true);

        }
        setPersonalAd(AdUtil.getPersonalAd(context));
        return appID;
    }

    public void setCustomPermission(Map<String, Boolean> adPermission) {
        // Boolean.TRUE is the fallback passed in, and only a value equal to Boolean.TRUE grants
        // the permission; any other value, including null, denies it.
        final boolean canGetAndroidID = Boolean.TRUE.equals(AdUtil.getOrDefault(adPermission, "is_can_get_android_id", Boolean.TRUE));
        final boolean canUsePhoneState = Boolean.TRUE.equals(AdUtil.getOrDefault(adPermission, "is_can_use_phone_state", Boolean.TRUE));

        GlobalSetting.setAgreeReadAndroidId(canGetAndroidID);
        GlobalSetting.setAgreeReadDeviceId(canUsePhoneState);
    }

    public void setPersonalAd(boolean enable) {
        // 0 开启个性化推荐，1 关闭
        GlobalSetting.setPersonalizedState(enable ? 0 : 1);
    }
}
