/*
 * Holds one load's fill-rate data (placement and slot ids, type, tid, load time and status) behind
 * chained setters that each return this, so a record can be built in one expression and read back
 * through plain getters.
 */
package io.dcloud.sdk.poly.base.config;

/**
 * A loader's fill-rate record for the host's report.
 */
public class FillRateConfig {
    private String placementId;
    private String slotId;
    private String type;
    private String tid;
    /**
     * Stays 0 until setLoadTime is called; this class fixes no unit for it.
     */
    private long loadTime;
    /**
     * Stays 0 until setAdStatus is called; this class gives the codes no meaning.
     */
    private int adStatus;

    public FillRateConfig setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public FillRateConfig setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public FillRateConfig setType(String type) {
        this.type = type;
        return this;
    }

    public FillRateConfig setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public FillRateConfig setLoadTime(long loadTime) {
        this.loadTime = loadTime;
        return this;
    }

    public FillRateConfig setAdStatus(int adStatus) {
        this.adStatus = adStatus;
        return this;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getType() {
        return type;
    }

    public String getTid() {
        return tid;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public int getAdStatus() {
        return adStatus;
    }
}
