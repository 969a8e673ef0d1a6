/*
 * Loads draw ads for a slot by delegating to a DrawAdFetcher built with the same activity. Each
 * returned DrawAdInfo is wrapped in a DCDrawAd, and the list goes to the caller's listener. Fetch
 * errors pass through with their code, message and ecpm unchanged.
 */
package io.dcloud.sdk.core.v2.draw;

import android.app.Activity;

import io.dcloud.ad.core.base.api.callback.DrawAdLoadCallback;
import io.dcloud.ad.core.base.api.impl.loader.DrawAdFetcher;
import io.dcloud.ad.core.base.api.impl.model.DrawAdInfo;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.v2.base.DCBaseAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DCDrawAdLoader extends DCBaseAd {

    private DrawAdFetcher loader;

    public DCDrawAdLoader(Activity context) {
        super(context);
        this.loader = new DrawAdFetcher(context);
    }

    public void load(final DCloudAdSlot slot, final DCDrawAdLoadListener listener) {
        // A missing context or slot is reported right away as -5014, and the fetcher is not
        // called.
        if (getContext() == null || null == slot) {
            if (listener != null) {
                listener.onError(-5014, AdErrorUtil.getErrorMsg(-5014), null);
            }
            return;
        }

        loader.fetch(slot, new DrawAdLoadCallback() {
            @Override
            public void onError(int code, String message, JSONArray ecpm) {
                if (listener != null) {
                    listener.onError(code, message, ecpm);
                }
            }

            @Override
            public void onLoaded(List<DrawAdInfo> list) {
                final List<DCDrawAd> result = new ArrayList<>();
                // The fetched order is kept, and an empty list gives an empty result.
                for (DrawAdInfo info : list) {
                    result.add(new DCDrawAd(info));
                }
                if (listener != null) {
                    listener.onDrawAdLoad(result);
                }
            }
        });
    }
}
