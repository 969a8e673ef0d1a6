// Stand-in for the ad host (io.dcloud.host.core); a plain stand-in, not the real host.
package io.dcloud.host.core.channel.ads.base.entry;

public abstract class AdLoaderBase extends AdEntryBase {
    private volatile int adStatus = -1;
    private volatile long startTime = 0;
    private volatile long endTime = 0;

    protected void setAdStatus(int status) {
        this.adStatus = status;
    }

    public int getAdStatus() {
        return adStatus;
    }

    protected void setSuccess() {
        endTime = System.currentTimeMillis();
        adStatus = 1;
    }

    protected void setFail(int code, String msg) {
        endTime = System.currentTimeMillis();
        adStatus = 0;
    }

    protected void startLoadTime() {
        startTime = System.currentTimeMillis();
        endTime = 0;
    }

    public long getLoadTime() {
        long start = startTime;
        if (start == 0) {
            return 0;
        }
        long end = endTime;
        if (end == 0 || end < start) {
            end = System.currentTimeMillis();
        }
        return end - start;
    }
}
