/*
 * Loads one full-screen video ad through KsAdSDK and passes its life cycle on to a
 * RewardResultListener, with the same load, timing and getResult flow as the rewarded module. It
 * sends no reward extras and never calls verify. The close flag is true only if the video played
 * to its end. showReward clears the ad reference as soon as the ad is shown, so each load gives at
 * most one show, and a second call reports load_first. Clicks and play starts are reported on a
 * thread pool with the "95" tag and an optional _ext_ value.
 */
package io.dcloud.feature.ad.ks;

import android.app.Activity;
import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.common.util.StringUtil;
import io.dcloud.common.util.TestUtil;
import io.dcloud.common.util.ThreadPool;
import io.dcloud.feature.ad.IADBaseModule;
import io.dcloud.feature.ad.IRewardModule;
import io.dcloud.feature.ks.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏广告
 */
public class KSFullScreenAD extends IRewardModule implements KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    private KsFullScreenVideoAd fullScreenVideoAd;
    private IADBaseModule.RewardResultListener mListener;
    private String mDcloudId;
    private String mAdpid;
    /**
     * Set only by onVideoPlayEnd and reset by loadReward; onPageDismiss passes it as the close
     * flag, so a skipped video closes with false.
     */
    private boolean isComplete = false;
    private JSONObject urlCallback;
    private Activity mActivity;

    /**
     * callbackData is used only for its _ext_ value in reports and may be null.
     */
    public KSFullScreenAD(String aId, JSONObject callbackData, Activity activity) {
        super();
        AD_TAG = "ks";
        mActivity = activity;
        this.urlCallback = callbackData;
    }

    protected long loadTime = 0;
    private JSONObject errorJson;

    @Override
    public void loadReward(final String adpid, String dcloudAdId, JSONObject declatation, final IADBaseModule.RewardResultListener listener) {
        // This check returns before the state reset, so on x86 the fields from any earlier load
        // stay as they were.
        if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
            listener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_not_support_ks), false);
            return;
        }
        loadTime = 0;
        loadTotalTime = 0;
        errorJson = null;
        adStatus = -1;
        mDcloudId = dcloudAdId;
        mAdpid = adpid;
        mListener = listener;
        isComplete = false;
        if (PdrUtil.isEmpty(adpid)) {
            listener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_adpid_null), false);
            return;
        } else {
            long spid = 0;
            try {
                // A non-numeric id such as "abc" reports the same adpid_null error as an empty id.
                spid = Long.parseLong(adpid);
            } catch (Exception e) {
                listener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_adpid_null), false);
                return;
            }
            try {
                KSADInitManager.getInstance().init(mActivity);
                //通过Builder构造出一个场景对象 区别于我们原来的广告位ID
                KsScene scene = new KsScene.Builder(spid).build();
                // The timestamp is taken after SDK init, so loadTotalTime covers only the ad
                // request; failures up to this point pass false to error.
                loadTime = System.currentTimeMillis();
                KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, this);
            } catch (Exception e) {
                listener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_request_failed), false);
            }
        }
    }

    @Override
    public void showReward() {
        if (fullScreenVideoAd != null) {
            if (fullScreenVideoAd.isAdEnable()) {
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
                fullScreenVideoAd.showFullScreenVideoAd(mActivity, null);
                // Clearing the reference after the show is what limits each load to one show; the
                // interaction callbacks still reach this object through the listener set above.
                fullScreenVideoAd = null;
            } else {
                // The reference is kept when the ad is not enabled, so showReward can be retried
                // without loading again.
                mListener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_temporarily_unavailable), true);
            }
        } else if (mListener != null) {
            // With no earlier loadReward, mListener is null and nothing is reported.
            mListener.error(-9999, mActivity.getString(R.string.dcloud_ad_error_load_first), true);
        }
    }


    @Override
    public void destroyReward() {
        // Only drops the loaded ad; the listener and the result fields stay for getResult.
        fullScreenVideoAd = null;
    }

    @Override
    public void onError(int code, String msg) {
        errorJson = new JSONObject();
        try {
            errorJson.put("code", code);
            errorJson.put("msg", msg);
        } catch (JSONException e) {

        }
        adStatus = 0;
        loadTotalTime = System.currentTimeMillis() - loadTime;
        mListener.error(code, msg, false);
    }

    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
        if (list != null && list.size() > 0) {
            fullScreenVideoAd = list.get(0);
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
        log("onAdClicked");
        if (mListener != null) {
            mListener.click();
        }
    }

    @Override
    public void onPageDismiss() {
        mListener.close(isComplete);
        log("onPageDismiss");
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        String errorText = mActivity.getString(R.string.dcloud_ad_error_not_playback_failed);
        // Playback errors pass true as the last argument, like the show errors, e.g.
        // "<text>（code:1,extra:2）".
        mListener.error(-9999, StringUtil.format("%s（code:%d,extra:%d）", errorText, code, extra), true);
        log("onVideoPlayError");
    }

    @Override
    public void onVideoPlayEnd() {
        isComplete = true;
        log("onVideoPlayEnd");
    }

    @Override
    public void onVideoPlayStart() {
        // Reports event 40 only; unlike the rewarded module, the show count is not stored here.
        commitData(40);
        log("onVideoPlayStart");
    }

    @Override
    public void onSkippedVideo() {
        log("onSkippedVideo");
    }

    private void log(String msg) {
        Logger.d("KSFullScreenAD", msg);
    }


    /**
     * Reads _ext_ on the calling thread and sends the report on the thread pool, with the app and
     * ad ids from stored bundle data.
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
                TestUtil.PointTime.commitTid(mActivity, appid, "95", adid, type, KSADInitManager.getInstance().getAppKey(), mAdpid, mDcloudId, extData);
            }
        });
    }

    @Override
    public void onRequestResult(int adNumber) {

    }

    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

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
            jso.put("tid", 95);
            jso.put("time", loadTotalTime);
            return jso;
        } catch (JSONException e) {

        }
        return jso;
    }
}
