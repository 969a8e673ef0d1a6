/*
 * Full-screen activity that hosts the SDK's content-page fragment for the slot id passed in the
 * intent. It sizes the title bar to cover the status bar, applies an optional background colour
 * from the OPTIONS JSON, loads the content page and adds its fragment to the container. When the
 * load manager or the page is missing, the activity finishes at once and no report is sent. After
 * the fragment is added, a background task reports event 40 with the DCLOUDID and APPID extras.
 */
package io.dcloud.feature.ad.ks;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.common.util.TestUtil;
import io.dcloud.common.util.ThreadPool;
import io.dcloud.feature.ks.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentPageAdsActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcloud_content_page_activity);
        fullScreen(this);
        RelativeLayout title = findViewById(R.id.dcloud_ks_content_title);
        // The bar height is 50dp plus the status bar height, because fullScreen lets content draw
        // under the status bar; for example, density 3 and a 72 px status bar give (int)(150 + 0.5
        // + 72) = 222 px.
        int headerLayoutHeight = (int) (50 * getResources().getDisplayMetrics().density + 0.5 + DeviceInfo.getStatusHeight(this));
        ViewGroup.LayoutParams lp = title.getLayoutParams();
        lp.height = headerLayoutHeight;
        title.setLayoutParams(lp);
        // 快手广告id
        final long adpid = getIntent().getLongExtra("ADPID", 0);
        String options = getIntent().getStringExtra("OPTIONS");
        if (!PdrUtil.isEmpty(options)) {
            // If the OPTIONS string is not valid JSON, the parse error is ignored and the layout's
            // own background stays.
            try {
                JSONObject optionsJSON = new JSONObject(options);
                String background = optionsJSON.optString("background");
                if (!PdrUtil.isEmpty(background)) {
                    int bgColor = PdrUtil.stringToColor(background);
                    // Rebuilds the colour from its red, green and blue parts, so any alpha is
                    // dropped; for example, 0x80FF0000 becomes opaque 0xFFFF0000.
                    int pageBgColor = Color.rgb(Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor));
                    findViewById(R.id.dcloud_content_page_contenter).setBackgroundColor(pageBgColor);
                }
            } catch (JSONException e) {
            }
        }
        //通过Builder构造出一个场景对象 区别于我们原来的广告位ID
        KsScene scene = new KsScene.Builder(adpid)
                .build();
        // The scene is built even when ADPID is missing, in which case the id is 0.
        KsLoadManager manager = KsAdSDK.getLoadManager();
        if (manager != null) {
            KsContentPage page = null;
            try {
                // Any exception from the SDK leaves page null, which leads to the finish branch
                // below.
                page = manager.loadContentPage(scene);
            } catch (Exception e) {

            }
            // 记录广告监听
            if (null != page) {
                // Both listeners are registered with empty bodies, so page and load events are
                // received but have no effect here.
                page.setPageListener(new KsContentPage.PageListener() {
                    @Override
                    public void onPageEnter(KsContentPage.ContentItem contentItem) {

                    }

                    @Override
                    public void onPageLeave(KsContentPage.ContentItem contentItem) {

                    }

                    @Override
                    public void onPageResume(KsContentPage.ContentItem contentItem) {

                    }

                    @Override
                    public void onPagePause(KsContentPage.ContentItem contentItem) {

                    }
                });
                page.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
                    @Override
                    public void onLoadStart(KsContentPage contentPage, int itemNumber) {

                    }

                    @Override
                    public void onLoadError(KsContentPage contentPage, String errorMsg) {

                    }

                    @Override
                    public void onLoadFinish(KsContentPage contentPage, int itemNumber) {

                    }
                });
                // commitAllowingStateLoss lets the fragment be added even after the activity state
                // has been saved, at the risk that the transaction is lost if that state is
                // restored.
                getSupportFragmentManager().beginTransaction().add(R.id.dcloud_content_page_contenter, page.getFragment()).commitAllowingStateLoss();
            } else {
                // The return after finish skips the report task below, so a failed load is never
                // reported.
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        // 上报信息
        ThreadPool.self().addThreadTask(new Runnable() {
            @Override
            public void run() {
                // The intent extras are read inside the task; the slot id is sent as its decimal
                // string with event 40 and the "111" tag.
                String dcloudId = getIntent().getStringExtra("DCLOUDID");
                String appid = getIntent().getStringExtra("APPID");
                String adid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "adid");
                TestUtil.PointTime.commitTid(ContentPageAdsActivity.this, appid, "111", adid, 40, KSADInitManager.getInstance().getAppKey(), String.valueOf(adpid), dcloudId, null);
            }
        });
    }

    /**
     * On API 21 and above, content is laid out under a transparent status bar; on API 19 and 20, a
     * translucent status bar flag is used; below 19, nothing changes.
     */
    private void fullScreen(Activity mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //21或者大于21，构建视图，使内容延伸至status bars 和nav bars
                Window window = mContext.getWindow();
                View decorView = window.getDecorView();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                //设置状态栏颜色为透明
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                //19或者大于19，全透明状态栏
                Window window = mContext.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                        localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }

        }
    }

    /**
     * Closes the activity; it takes a View so that it can serve as a click handler.
     */
    public void backBtn(View v) {
        finish();
    }
}
