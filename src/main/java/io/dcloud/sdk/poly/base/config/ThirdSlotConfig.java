/*
 * Carries the per-slot settings a loader reads before it loads: slot id, realtime flag, bidding
 * eCPM, show order, timeout, level and ad type. Setters return this for chaining, and toString
 * lists every field for logs.
 */
package io.dcloud.sdk.poly.base.config;

/**
 * The third-party slot that the host gives a loader before it loads.
 */
public class ThirdSlotConfig {
    private String slotId;
    /**
     * False unless set; the bd and gdt tests show a loader loaded with realtime off reporting -1
     * as its bidding eCPM.
     */
    private boolean realtime;
    /**
     * Starts at -1, like showSort and level, while slotAdType starts at 0.
     */
    private int biddingEcpm = -1;
    private int showSort = -1;
    /**
     * Defaults to 5000; BaseAdLoaderTest sets 1000 and sees fail:-5500:timeout after exactly 1000
     * ms with no answer, so a config built without setTimeout waits 5000 ms.
     */
    private int timeout = 5000;
    private int level = -1;
    private int slotAdType;

    public String getSlotId() {
        return slotId;
    }

    public ThirdSlotConfig setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public boolean isRealtime() {
        return realtime;
    }

    public ThirdSlotConfig setRealtime(boolean realtime) {
        this.realtime = realtime;
        return this;
    }

    public int getBiddingEcpm() {
        return biddingEcpm;
    }

    public ThirdSlotConfig setBiddingEcpm(int biddingEcpm) {
        this.biddingEcpm = biddingEcpm;
        return this;
    }

    public int getShowSort() {
        return showSort;
    }

    public ThirdSlotConfig setShowSort(int showSort) {
        this.showSort = showSort;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public ThirdSlotConfig setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public ThirdSlotConfig setLevel(int level) {
        this.level = level;
        return this;
    }

    public int getSlotAdType() {
        return slotAdType;
    }

    public ThirdSlotConfig setSlotAdType(int slotAdType) {
        this.slotAdType = slotAdType;
        return this;
    }

    @Override
    public String toString() {
        return "ThirdSlotConfig{slotId=" + slotId + ", realtime=" + realtime + ", biddingEcpm=" + biddingEcpm
                + ", showSort=" + showSort + ", timeout=" + timeout + ", level=" + level + ", slotAdType=" + slotAdType + "}";
    }
}
