/*
 * Loads one rewarded video through KsAdSDK and passes its life cycle on to a RewardResultListener.
 * loadReward resets the per-load state, checks that the slot id is numeric, initialises the SDK
 * and requests an ad with this object as the load callback. onRewardVideoAdLoad or onError then
 * sets adStatus, the elapsed time and any error, and getResult reports all three. showReward works
 * only after a successful load; the shown ad then calls the interaction callbacks, which send
 * verify once and close with whether the reward was earned.
 */
package io.dcloud.feature.ad.ks;

import android.app.Activity;
import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.common.util.StringUtil;
import io.dcloud.common.util.TestUtil;
import io.dcloud.common.util.ThreadPool;
import io.dcloud.feature.ad.IADBaseModule;
import io.dcloud.feature.ad.IRewardModule;
import io.dcloud.feature.gg.AdSplashUtil;
import io.dcloud.feature.ks.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kuaishou reward
 */
public class ADKSRewardModule extends IRewardModule implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    private KsRewardVideoAd rewardVideoAd;
    private IADBaseModule.RewardResultListener mListener;
    /**
     * isReward is set by onRewardVerify and isPlayEnd by onVideoPlayEnd; whichever is set first
     * sends verify, and either one makes the close flag true.
     */
    private boolean isReward = false;
    private boolean isPlayEnd = false;
    private String mDcloudId;
    private String mAdpid;
    private JSONObject urlCallback;
    private Activity mActivity;
    /**
     * Blocks a second showReward for the same loaded ad; only loadReward clears it.
     */
    private boolean isShowed = false;


    /**
     * callbackData may be null; when present, its userId and extra values go into the reward
     * request and its _ext_ value goes into reports.
     */
    public ADKSRewardModule(String aId, JSONObject callbackData, Activity activity) {
        super();
        AD_TAG = "ks";
        this.urlCallback = callbackData;
        mActivity = activity;
    }

    /**
     * Set just before the SDK request and stays zero until then; each load callback subtracts it
     * from the current time to get loadTotalTime.
     */
    protected long loadTime = 0;
    private JSONObject errorJson;

    @Override
    public void loadReward(final String adpid, String dcloudAdId, JSONObject declatation, final IADBaseModule.RewardResultListener listener) {
        // This check returns before the state reset below, so on x86 the fields from any earlier
        // load stay as they were.
        if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
            listener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_not_support_ks), false);
            return;
        }
        // Clears every per-load field so that getResult and the play callbacks never see the
        // values of an earlier load.
        loadTime = 0;
        loadTotalTime = 0;
        errorJson = null;
        adStatus = -1;
        mDcloudId = dcloudAdId;
        mAdpid = adpid;
        mListener = listener;
        isReward = false;
        isPlayEnd = false;
        isShowed = false;
        if (PdrUtil.isEmpty(adpid)) {
            listener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_adpid_null), false);
            return;
        } else {
            long spid = 0;
            try {
                // The slot id must parse as a long: "123" gives 123, while "abc" or "" fails and
                // reports the same adpid_null error as an empty id.
                spid = Long.parseLong(adpid);
            } catch (Exception e) {
                listener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_adpid_null), false);
                return;
            }
            try {
                KSADInitManager.getInstance().init(mActivity);
                KsScene.Builder builder = new KsScene.Builder(spid);
                // The SDK forwards these extras with the reward callback; a missing userId or
                // extra becomes an empty string through optString.
                if (urlCallback != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("thirdUserId", urlCallback.optString("userId"));
                    map.put("extraData", urlCallback.optString("extra"));
                    builder.rewardCallbackExtraData(map);
                }
                // The timestamp is taken after SDK init, so the measured time covers only the ad
                // request.
                loadTime = System.currentTimeMillis();
                KsAdSDK.getLoadManager().loadRewardVideoAd(builder.build(), this);
            } catch (Exception e) {
                // Errors during the load phase pass false as the last argument; errors during show
                // and playback pass true.
                listener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_request_failed), false);
            }
        }
    }

    @Override
    public void showReward() {
        if (isShowed) {
            mListener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_ad_been_shown), true);
            return;
        }
        // The local copy keeps the null check and the later calls on the same object even if
        // destroyReward clears the field in between.
        KsRewardVideoAd rewardVideoAd = this.rewardVideoAd;
        if (rewardVideoAd != null) {
            // When the ad is not enabled, isShowed stays false, so showReward can be called again
            // later.
            if (rewardVideoAd.isAdEnable()) {
                rewardVideoAd.setRewardAdInteractionListener(this);
                rewardVideoAd.showRewardVideoAd(mActivity, null);
                isShowed = true;
            } else {
                mListener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_temporarily_unavailable), true);
            }

        } else if (mListener != null) {
            mListener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_load_first), true);
        }
    }

    @Override
    public void destroyReward() {
        // Only drops the reference; a later showReward reports load_first, or ad_been_shown if the
        // ad was already shown.
        rewardVideoAd = null;
    }

    @Override
    public void onError(int code, String message) {
        Logger.d("ADKSReward", code + "" + message);
        errorJson = new JSONObject();
        try {
            errorJson.put("code", code);
            errorJson.put("msg", message);
        } catch (JSONException e) {

        }
        adStatus = 0;
        loadTotalTime = System.currentTimeMillis() - loadTime;
        mListener.error(code, message, false);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        if (list != null && list.size() > 0) {
            rewardVideoAd = list.get(0);
            adStatus = 1;
            loadTotalTime = System.currentTimeMillis() - loadTime;
            mListener.load();
        } else {
            errorJson = new JSONObject();
            try {
                errorJson.put("code", -40003);
                errorJson.put("msg", "ks no ad");
            } catch (JSONException e) {

            }
            adStatus = 0;
            loadTotalTime = System.currentTimeMillis() - loadTime;
            mListener.error(-40003, mActivity.getString(R.string.dcloud_ad_error_no_available), false);
        }
    }

    @Override
    public void onAdClicked() {
        commitData(41);
        if (mListener != null) {
            mListener.click();
        }
    }

    @Override
    public void onPageDismiss() {
        // The close flag is true when the reward was verified or the video played to its end, even
        // if only one of them happened.
        mListener.close(isReward || isPlayEnd);
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        String errorText = mActivity.getString(R.string.dcloud_ad_error_not_playback_failed);
        // The SDK codes go into the text, e.g. code 1 and extra 2 give "<text>（code:1,extra:2）".
        mListener.error(-9999, StringUtil.format("%s（code:%d,extra:%d）", errorText, code, extra), true);
    }

    @Override
    public void onVideoPlayEnd() {
        // Set before the check, so a later onRewardVerify sees it and does not send verify a
        // second time.
        isPlayEnd = true;
        if (!isReward) {
            mListener.verify("{'provider':'ks'}");
        }
    }

    @Override
    public void onVideoPlayStart() {
        // Reports event 40 and increases the stored show count for this ad id and tag.
        commitData(40);
        AdSplashUtil.saveADShowCount(mDcloudId, AD_TAG);
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {

    }

    @Override
    public void onRewardVerify() {
        isReward = true;
        // onVideoPlayEnd has already sent verify when the video reached its end first.
        if (!isPlayEnd) {
            mListener.verify("{'provider':'ks'}");
        }
    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStatus) {

    }

    /**
     * Reads _ext_ on the calling thread and sends the report on the thread pool, with the app and
     * ad ids read from stored bundle data.
     */
    private void commitData(final int type) {
        final HashMap<String, Object> extData = new HashMap<String, Object>();
        if (urlCallback != null) {
            String _ext_ = urlCallback.optString("_ext_");
            if (!PdrUtil.isEmpty(_ext_)) {
                extData.put("ext", _ext_);
            }
        }
        ThreadPool.self().addThreadTask(new Runnable() {
            @Override
            public void run() {
                String appid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "appid");
                String adid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "adid");
                TestUtil.PointTime.commitTid(mActivity, appid, "85", adid, type, KSADInitManager.getInstance().getAppKey(), mAdpid, mDcloudId, extData);
            }
        });
    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    public void onRewardVideoResult(List<KsRewardVideoAd> list) {

    }

    @Override
    public JSONObject getResult() {
        JSONObject jso = new JSONObject();
        try {
            jso.put("mediaId", KSADInitManager.getInstance().getAppKey());
            jso.put("slotId", mAdpid);
            jso.put("provider", "ks");
            jso.put("ret", adStatus);
            if (adStatus == 0 && errorJson != null) {
                jso.put("errMsg", errorJson);
            }
            jso.put("tid", 85);
            jso.put("time", loadTotalTime);
            return jso;
        } catch (JSONException e) {

        }
        return jso;
    }
}
