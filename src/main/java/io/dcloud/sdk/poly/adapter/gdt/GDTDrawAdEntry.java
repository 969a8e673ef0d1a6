/*
 * Wraps one unified native ad from the SDK as a DCBaseAd for the draw slot. The loader hands it
 * the raw ad data. render then inflates a layout, fills in the title, description, icon and action
 * button, and binds the click areas and the video view; only after that can getExpressAdView
 * return the view. The entry registers itself as both the ad event listener and the media
 * listener, so exposure, click, error and video callbacks arrive here and are passed on to the
 * feed callback. Bidding results and destroy reach the ad data only when it is a
 * NativeUnifiedADData.
 */
package io.dcloud.sdk.poly.adapter.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAd;

import java.util.ArrayList;
import java.util.List;

public class GDTDrawAdEntry extends DCBaseAd implements NativeADEventListener, NativeADMediaListener {
    /**
     * Typed as Object, and every method uses it only after an instanceof NativeUnifiedADData
     * check, so any other value behaves as if there were no ad.
     */
    public Object adData;
    /**
     * Only render sets this, so it stays null until render has run with a feed callback present.
     */
    public View adView;

    public GDTDrawAdEntry(DCloudAdSlot dCloudAdSlot, Activity activity) {
        super(dCloudAdSlot, activity);
    }

    public void setAdEntry(Object model) {
        adData = model;
    }

    @Override
    public void biddingFail(int winEcpm, int secondEcpm, int reason) {
        // The base class is told first, then the loss is reported to the ad data.
        super.biddingFail(winEcpm,secondEcpm,reason);
        if (adData instanceof NativeUnifiedADData) {
            // Reasons 1 and 2 are swapped when passed to GDT, for example reason 1 is sent as 2; any
            // other reason is sent as 10001.
            int gdtFailCode = 10001;
            switch (reason) {
                case 1:
                    gdtFailCode = 2;
                    break;
                case 2:
                    gdtFailCode = 1;
                    break;
            }
            ((NativeUnifiedADData) adData).sendLossNotification(winEcpm, gdtFailCode, "");
        }
    }

    @Override
    public void biddingSuccess(int winEcpm, int secondEcpm) {
        super.biddingSuccess(winEcpm, secondEcpm);
        if (adData instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) adData).sendWinNotification(winEcpm);
        }
    }

    @Override
    public void destroy() {
        if (adData instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) adData).destroy();
        }
        // This is cleared even when the data is not a unified ad, so isValid turns false after
        // destroy.
        adData = null;
    }

    @Override
    public View getExpressAdView(Activity context) {
        if (adData instanceof NativeUnifiedADData) {
            // A null activity gives null even when a view has already been inflated.
            if(context!=null){
                return adView;
            }
        }
        return null;
    }

    @Override
    public void render() {
        // Without a feed callback nothing is built or reported, so the callback must be set before
        // render is called.
        if (getFeedAdCallback() != null) {
            // The entry is registered as the event listener before binding, so clicks, exposures
            // and errors reach onADClicked, onADExposed and onADError.
            if ((adData instanceof NativeUnifiedADData)) {
                ((NativeUnifiedADData)adData).setNativeAdEventListener(this);
                Activity activity  = getActivity();
                adView = LayoutInflater.from(activity).inflate(R.layout.dcloud_draw_ad,null);
                NativeAdContainer rootView = adView.findViewById(R.id.dcloud_native_ad_container);

                List<View> clickableViews = new ArrayList<>();

                TextView adTitleView = adView.findViewById(R.id.dcloud_gdt_draw_ad_title);
                adTitleView.setText(((NativeUnifiedADData) adData).getTitle());
                TextView adMessageView = adView.findViewById(R.id.dcloud_gdt_draw_ad_message);
                adMessageView
                        .setText(((NativeUnifiedADData) adData).getDesc());
                TextView adButton = adView.findViewById(R.id.dcloud_gdt_draw_ad_btn);


                // 设置icon
                ImageView imageViewHolder = adView.findViewById(R.id.dcloud_gdt_draw_ad_icon);

                // Glide loads the icon asynchronously into the holder and rounds its corners with
                // a radius of 10 pixels.
                Glide.with((Context) activity)
                        .load(((NativeUnifiedADData)adData).getIconUrl())
                        .transform(new RoundedCorners(10))
                        .into(imageViewHolder);
                String action;
                // The button text follows the app status. Status 4 shows download progress, so a
                // progress of 35 reads "35%". Non-app ads and unlisted statuses both fall back to
                // the browse label.
                if (((NativeUnifiedADData)adData).isAppAd()) {
                    switch (((NativeUnifiedADData)adData).getAppStatus()) {
                        case 0:
                            action = "下载";
                            break;
                        case 1:
                            action = "启动";
                            break;
                        case 2:
                            action = "更新";
                            break;
                        case 4:
                            action = ((NativeUnifiedADData)adData).getProgress()
                                    + "%";
                            break;
                        case 8:
                            action = "安装";
                            break;
                        case 16:
                            action = "下载失败，重新下载";
                            break;
                        default:
                            action = "浏览";
                            break;
                    }
                } else {
                    action = "浏览";
                }
                adButton.setText(action);

                // 可点击区域
                clickableViews.add(adTitleView);
                clickableViews.add(adMessageView);
                clickableViews.add(adButton);
                // Besides the clickable title, description and button, the separate click view is
                // passed as a custom view.
                List<View> customViews = new ArrayList<>();
                customViews.add(adView.findViewById(R.id.dcloud_gdt_draw_ad_click_view));
                ((NativeUnifiedADData)adData).bindAdToView(activity, rootView, null, clickableViews, customViews);

                // The video plays with sound from the start, and the user can control playback.
                VideoOption option = new VideoOption.Builder()
                        .setAutoPlayMuted(false)
                        .setEnableUserControl(true)
                        .build();
                // 设置mediaView
                ((NativeUnifiedADData)adData).bindMediaView(adView.findViewById(R.id.dcloud_media_view), option, this);
                // Success is reported as soon as the views are bound, without waiting for any SDK
                // callback.
                getFeedAdCallback().onRenderSuccess();
            } else {
                // A callback is present but the data is not a unified ad, so rendering fails.
                getFeedAdCallback().onRenderFail();
            }
        }
    }



    @Override
    public String getType() {
        return "gdt";
    }

    @Override
    public boolean isValid() {
        // Both the right type and the SDK's own isValid must be true.
        return adData instanceof NativeUnifiedADData && ((NativeUnifiedADData)adData).isValid();
    }

    @Override
    public void onADClicked() {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onClicked();
        }
    }

    /**
     * Ad errors and video errors both reach the callback as onShowError.
     */
    @Override
    public void onADError(AdError adError) {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onShowError();
        }
    }

    @Override
    public void onADExposed() {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onShow();
        }
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onVideoClicked() {

    }

    @Override
    public void onVideoCompleted() {
        // Video lifecycle events are passed on only when the callback is a
        // DrawAdInteractionListener; a plain feed callback gets none of them.
        if (getFeedAdCallback() instanceof AdLoader.DrawAdInteractionListener) {
            ((AdLoader.DrawAdInteractionListener) getFeedAdCallback()).onEnd();
        }
    }

    @Override
    public void onVideoError(AdError adError) {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback()
                    .onShowError();
        }
    }

    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoaded(int videoDuration) {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoPause() {
        if (getFeedAdCallback() instanceof AdLoader.DrawAdInteractionListener) {
            ((AdLoader.DrawAdInteractionListener) getFeedAdCallback()).onPause();
        }
    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVideoResume() {
        if (getFeedAdCallback() instanceof AdLoader.DrawAdInteractionListener) {
            ((AdLoader.DrawAdInteractionListener) getFeedAdCallback()).onResume();
        }
    }

    @Override
    public void onVideoStart() {
        if (getFeedAdCallback() instanceof AdLoader.DrawAdInteractionListener) {
            ((AdLoader.DrawAdInteractionListener) getFeedAdCallback()).onStart();
        }
    }

    @Override
    public void onVideoStop() {

    }
}
