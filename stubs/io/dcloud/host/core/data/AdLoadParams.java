// Stand-in for the ad host (io.dcloud.host.core); a plain stand-in, not the real host.
package io.dcloud.host.core.data;

public class AdLoadParams {
    private int requestType = 0;
    private String slotId;
    private boolean realtime = false;
    private int biddingEcpm = -1;

    public int getRequestType() {
        return requestType;
    }

    public AdLoadParams setRequestType(int requestType) {
        this.requestType = requestType;
        return this;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdLoadParams setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public boolean isRealtime() {
        return realtime;
    }

    public AdLoadParams setRealtime(boolean realtime) {
        this.realtime = realtime;
        return this;
    }

    public int getBiddingEcpm() {
        return biddingEcpm;
    }

    public AdLoadParams setBiddingEcpm(int biddingEcpm) {
        this.biddingEcpm = biddingEcpm;
        return this;
    }
}
