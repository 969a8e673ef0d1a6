// Stand-in for the ad host (io.dcloud.host.core); a plain stand-in, not the real host.
package io.dcloud.host.core.channel.ads.base.entry;

import android.app.Activity;
import android.util.Log;

import io.dcloud.host.core.channel.ads.AdTypeMapper;

public abstract class AdEntryBase {
    private static final String TAG = "AdHost";

    public abstract String getType();

    protected abstract String getAdpid();

    protected abstract String getEi();

    public abstract String getSlotId();

    public abstract String getTid();

    public abstract int getBiddingECPM();

    public abstract void setBiddingECPM(int ecpm);

    protected String getPlacementId() {
        return AdTypeMapper.getInstance().getPlacementId(getType());
    }

    protected String getInitExtra() {
        return AdTypeMapper.getInstance().getInitExtra(getType());
    }

    public void reportShow(Activity activity) {
        report("show");
    }

    public void reportClick(Activity activity) {
        report("click");
    }

    private void report(String event) {
        Log.i(TAG, event + ": type=" + getType() + ", adpid=" + getAdpid() + ", ei=" + getEi()
                + ", slot=" + getSlotId() + ", tid=" + getTid() + ", ecpm=" + getBiddingECPM());
    }
}
