/*
 * Full-screen activity that shows a content page fragment found in ContentPageUtils under the
 * PAGE_ID extra, below a title bar sized to include the status bar. The map entry is removed when
 * no fragment is found, when the title's back button is clicked and on system back. A later show
 * for the same page can then launch it again.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class KSContentPageActivity extends FragmentActivity {
    public int pageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcloud_content_page_activity);
        // On Lollipop and later the layout extends under a transparent status bar, and on KitKat
        // the status bar is made translucent. Older versions keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(winParams);
            }
        }

        RelativeLayout titleContainer = findViewById(R.id.dcloud_ks_content_title);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // The title height is 50dp plus the status bar, so its content sits below the bar drawn
        // over the layout. For example, density 3.0 and a 72px bar give 150 + 0.5 + 72 = 222.5,
        // cast down to 222px. A failed status bar lookup returns -1 and lowers the height by one
        // pixel.
        double titleHeight = 50 * dm.density;
        double statusBarHeight = getStatusHeight(this);
        ViewGroup.LayoutParams layoutParams = titleContainer.getLayoutParams();
        layoutParams.height = (int) (titleHeight + 0.5 + statusBarHeight);
        titleContainer.setLayoutParams(layoutParams);

        // A missing extra gives -1, which normally has no entry, so the activity removes it and
        // finishes at once.
        pageId = getIntent().getIntExtra("PAGE_ID", -1);
        Fragment fragment = ContentPageUtils.getInstance().get(pageId);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.dcloud_content_page_contenter, fragment).commitAllowingStateLoss();
        } else {
            ContentPageUtils.getInstance().remove(pageId);
            finish();
        }
        findViewById(R.id.dcloud_back_content_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentPageUtils.getInstance().remove(pageId);
                finish();
            }
        });
    }

    public int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            int resourceId;
            Resources resources;
            // From Android 10 the public status_bar_height dimension is looked up by name. Older
            // versions read the id by reflection from the internal R$dimen class. Any exception or
            // a non-positive id leaves -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resources = context.getResources();
                resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId <= 0) {
                    return statusHeight;
                }
            } else {
                Class clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                resourceId = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                resources = context.getResources();
            }
            statusHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
        }
        return statusHeight;
    }

    @Override
    public void onBackPressed() {
        ContentPageUtils.getInstance().remove(pageId);
        super.onBackPressed();
    }
}
