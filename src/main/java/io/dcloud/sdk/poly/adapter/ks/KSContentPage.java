/*
 * Loads a KsAdSDK content page for a slot and hands it out in one of two exclusive ways. The host
 * can embed it as a Fragment through getContentPage, or show can register the fragment in
 * ContentPageUtils under the page's hash code and launch KSContentPageActivity. The shown and
 * contentFetched flags record which path was taken, block the other one and change the id getTid
 * reports. After load registers this object as listener, page-load and video events from the SDK
 * are forwarded to the video ad callback.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.api.ContentPage;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.DCBaseAdLoader;

public class KSContentPage extends DCBaseAdLoader implements KsContentPage.VideoListener, KsContentPage.OnPageLoadListener {
    public KsContentPage ksContentPage;
    public boolean contentFetched;
    public boolean shown;
    /**
     * Guards onLoadFinish so onShow fires at most once, however many times the page finishes
     * loading items.
     */
    public boolean loadFinishNotified = false;

    public KSContentPage(DCloudAdSlot adSlot, Activity activity) {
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

    //获取内容联盟页接口
    public Fragment getContentPage() {
        if (shown) return null;
        contentFetched = true;
        return ksContentPage != null ? ksContentPage.getFragment() : null;
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public String getTid() {
        // The two flags are never both true, because each path returns early when the other's flag
        // is set; with neither set the base class id is used.
        if (shown) return "111";
        if (contentFetched) return "112";
        return super.getTid();
    }

    @Override
    public void load() {
        String slotId = getSlotId();
        // The slot id must parse as a positive long. An empty id, text such as "abc" (the parse
        // throws and the value stays 0) or "0" all fail with -9999 before the SDK is called.
        if (TextUtils.isEmpty(slotId)){
            loadFail(-9999,"");
            return;
        }
        long parsedLong = 0l;
        try {
            parsedLong = Long.parseLong(slotId);
        }catch (Exception e){}
        if (parsedLong <= 0){
            loadFail(-9999,"");
            return;
        }
        KsScene adBuilder = new KsScene.Builder(parsedLong).adNum(1).build();
        // loadContentPage returns the page object directly, so success is reported within this
        // call once both listeners are attached, and anything triggered by loadSuccess already
        // reports here.
        ksContentPage = KsAdSDK.getLoadManager().loadContentPage(adBuilder);
        if (ksContentPage == null) {
            loadFail(-1, "内容联盟创建失败");
            return;
        }
        ksContentPage.setVideoListener(this);
        ksContentPage.addPageLoadListener(this);
        loadSuccess();
    }

    @Override
    public void onLoadError(KsContentPage ksContentPage, String errorMsg) {

    }

    @Override
    public void onLoadFinish(KsContentPage ksContentPage, int itemNumber) {
        if (!loadFinishNotified) {
            loadFinishNotified = true;
            // A null callback still sets the flag, so a callback attached after the first finished
            // load never receives onShow.
            if (getVideoAdCallback() != null) getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onLoadStart(KsContentPage ksContentPage, int itemNumber) {

    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
        // Video events reach the caller only when its callback implements
        // ContentPageVideoListener. Each handler copies id, duration and material type into a new
        // ContentPageItem, turning numbers into strings; for example videoDuration 15000 becomes
        // "15000".
        if (getVideoAdCallback() instanceof AdLoader.ContentPageVideoListener) {
            ContentPage.ContentPageItem contentPageItem = new ContentPage.ContentPageItem();
            contentPageItem.setId(item.id);
            contentPageItem.setDuration(item.videoDuration + "");
            contentPageItem.setType(item.materialType + "");
            ((AdLoader.ContentPageVideoListener) getVideoAdCallback()).onComplete(contentPageItem);
        }
    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem item, int errorCode, int extra) {
        if (getVideoAdCallback() instanceof AdLoader.ContentPageVideoListener) {
            ContentPage.ContentPageItem contentPageItem = new ContentPage.ContentPageItem();
            contentPageItem.setId(item.id);
            contentPageItem.setDuration(item.videoDuration + "");
            contentPageItem.setType(item.materialType + "");
            // The extra value is carried as the error message; errorCode -1 with extra 3 gives
            // "-1" and "3".
            contentPageItem.setErrorCode(errorCode + "");
            contentPageItem.setErrorMsg(extra + "");
            ((AdLoader.ContentPageVideoListener) getVideoAdCallback()).onError(contentPageItem);
        }
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem item) {
        if (getVideoAdCallback() instanceof AdLoader.ContentPageVideoListener) {
            ContentPage.ContentPageItem contentPageItem = new ContentPage.ContentPageItem();
            contentPageItem.setId(item.id);
            contentPageItem.setDuration(item.videoDuration + "");
            contentPageItem.setType(item.materialType + "");
            ((AdLoader.ContentPageVideoListener) getVideoAdCallback()).onPause(contentPageItem);
        }
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem item) {
        if (getVideoAdCallback() instanceof AdLoader.ContentPageVideoListener) {
            ContentPage.ContentPageItem contentPageItem = new ContentPage.ContentPageItem();
            contentPageItem.setId(item.id);
            contentPageItem.setDuration(item.videoDuration + "");
            contentPageItem.setType(item.materialType + "");
            ((AdLoader.ContentPageVideoListener) getVideoAdCallback()).onResume(contentPageItem);
        }
    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem item) {
        if (getVideoAdCallback() instanceof AdLoader.ContentPageVideoListener) {
            ContentPage.ContentPageItem contentPageItem = new ContentPage.ContentPageItem();
            contentPageItem.setId(item.id);
            contentPageItem.setDuration(item.videoDuration + "");
            contentPageItem.setType(item.materialType + "");
            ((AdLoader.ContentPageVideoListener) getVideoAdCallback()).onStart(contentPageItem);
        }
    }

    public KsContentPage getPage() {
        return ksContentPage;
    }


    //展示内容页
    @Override
    public void show(Activity context) {
        // A page already handed out by getContentPage is not launched here. shown is set before
        // the null check, so even a show with no loaded page blocks getContentPage.
        if (contentFetched) return;
        shown = true;
        if (ksContentPage == null) return;
        // The hash code is the key shared with KSContentPageActivity through the PAGE_ID extra.
        // The entry stays until that activity removes it on back or close, and while it exists no
        // second activity is started.
        int hashCode = ksContentPage.hashCode();
        Fragment fragment = ContentPageUtils.getInstance().get(hashCode);
        if (fragment != null) return;
        ContentPageUtils.getInstance().insert(hashCode, ksContentPage.getFragment());

        Intent intent = new Intent(context, KSContentPageActivity.class);
        intent.putExtra("PAGE_ID", hashCode);
        context.startActivity(intent);
    }
}
